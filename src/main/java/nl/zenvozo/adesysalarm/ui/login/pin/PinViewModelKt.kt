package nl.zenvozo.adesysalarm.ui.login.pin

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin supplies the Session when each PinViewModel is created.
 */
val pinViewModelModule = module {
    viewModel<PinViewModel> { PinViewModel(session = get()) }
}
