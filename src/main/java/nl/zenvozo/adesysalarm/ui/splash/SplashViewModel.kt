/*
 * Chooses at construction between a token refresh and the not-logged-in path, and exposes the
 * repository's LiveData so the activity observes the outcome. The Koin module wires both classes
 * by constructor injection.
 */
package nl.zenvozo.adesysalarm.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import nl.zenvozo.adesysalarm.application.Session
import nl.zenvozo.adesysalarm.repository.SplashRepository
import nl.zenvozo.adesysalarm.utils.Resource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

class SplashViewModel(
    private val splashRepository: SplashRepository,
    private val session: Session
) : ViewModel() {

    /**
     * This is the repository's own LiveData object, so the activity sees what the repository posts
     * to it.
     */
    var splashSession: MutableLiveData<Resource<Boolean>> = splashRepository.mainRefreshData

    /**
     * Runs once per view model instance, so a rotation does not repeat the refresh.
     */
    init {
        if (session.isLoggedIn) {
            refreshToken()
        } else {
            handleNotLoggedIn()
        }
    }

    private fun handleNotLoggedIn() {
        splashRepository.userNotLoggedIn()
    }

    fun refreshToken() {
        splashRepository.refreshToken()
    }

    fun clear() {
        splashRepository.clear()
    }
}

val splashViewModelModule = module {
    viewModel { SplashViewModel(get(), get()) }
    // As a factory, each injection builds a new repository.
    factory { SplashRepository(get(), get()) }
}
