package nl.zenvozo.adesysalarm.ui.settings

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import nl.zenvozo.adesysalarm.ui.general.DefaultPinVerificationViewModel
import nl.zenvozo.adesysalarm.ui.settings.changepin.ChangePinViewModel

/**
 * Koin must provide Session and RegisterRepository, or building these view models fails at
 * runtime.
 */
val settingsModuleNew = module {
    viewModel { ChangePinViewModel(session = get()) }
    viewModel { SettingsViewModel(session = get(), registerRepository = get()) }
    viewModel { DefaultPinVerificationViewModel(session = get()) }
}
