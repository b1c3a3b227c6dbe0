@file:JvmName("SplashViewModelKt")

package nl.zenvozo.adesysalarm.ui.splash

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import nl.zenvozo.adesysalarm.repository.SplashRepository

val splashViewModelModule = module {
    viewModel { SplashViewModel(get(), get()) }
    // factory creates a new SplashRepository for each SplashViewModel instead of sharing one.
    factory { SplashRepository(get(), get()) }
}
