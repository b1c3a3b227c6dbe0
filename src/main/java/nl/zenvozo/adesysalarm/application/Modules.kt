/*
 * Koin dependency-injection modules that describe how repositories, view models, the session and
 * the cache are built. Each get() is resolved by parameter type only when an instance is
 * requested, so modules may refer to each other's types in any order. Every type requested this
 * way must be declared in some loaded module, or creation fails at injection time.
 */
package nl.zenvozo.adesysalarm.application

import nl.zenvozo.adesysalarm.helper.Cache
import nl.zenvozo.adesysalarm.helper.ObjectCacher
import nl.zenvozo.adesysalarm.repository.DeviceDetailRepository
import nl.zenvozo.adesysalarm.repository.DeviceListRepository
import nl.zenvozo.adesysalarm.repository.ForgotPasswordRepository
import nl.zenvozo.adesysalarm.repository.LoginRepository
import nl.zenvozo.adesysalarm.repository.RealtimeSocketRepository
import nl.zenvozo.adesysalarm.repository.RegisterRepository
import nl.zenvozo.adesysalarm.repository.RemoteConfigRepository
import nl.zenvozo.adesysalarm.repository.VerificationAlarmRepository
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailViewModel
import nl.zenvozo.adesysalarm.ui.devicelist.DeviceListViewModel
import nl.zenvozo.adesysalarm.ui.login.forgot_password.ForgotViewModel
import nl.zenvozo.adesysalarm.ui.login.login.LoginViewModel
import nl.zenvozo.adesysalarm.ui.remotedevice.RemoteDeviceViewModel
import nl.zenvozo.adesysalarm.ui.verify_alarm.VerifyAlarmViewModel
import nl.zenvozo.adesysalarm.ui.verify_alarm_detailed.VerifyDetailedAlarmViewModel
import nl.zenvozo.adesysalarm.viewModel.MainViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * These module values do nothing until they are passed to Koin at startup.
 */
object Modules {
    val registerViewModelModule = module {
        // factory builds a new repository on every injection, so repositories hold no shared state
        // between consumers.
        factory { RegisterRepository(get()) }
        factory { RealtimeSocketRepository(get()) }
        // viewModel keeps the instance in the Android ViewModel store, so it survives
        // configuration changes. Its three arguments are matched by type.
        viewModel {
            MainViewModel(
                get(),
                get(),
                get()
            )
        }
    }

    val deviceViewmodel = module {
        // These are declared with factory rather than viewModel, so each injection builds a new
        // instance that the ViewModel store does not retain.
        factory { DeviceListViewModel(get()) }
        factory { DeviceDetailViewModel(get(), get()) }
        factory { VerifyAlarmViewModel(get(), get(), get()) }
        factory { VerifyDetailedAlarmViewModel(get(), get(), get()) }
        factory { RemoteDeviceViewModel(get(), get()) }
    }

    val deviceRepos = module {
        factory { DeviceListRepository(get(), get(), get()) }
        factory { DeviceDetailRepository(get(), get(), get()) }
        factory { RemoteConfigRepository(get()) }
        factory { VerificationAlarmRepository(get(), get(), get()) }
    }

    val forgotPasswordModule = module {
        factory { ForgotPasswordRepository(get()) }
        viewModel { ForgotViewModel(get()) }
    }

    val loginModule = module {
        factory { LoginRepository(get(), get(), get()) }
        viewModel { LoginViewModel(get()) }
    }

    val sessionModule = module {
        // Bound as Session, so consumers must ask for Session rather than ZenvozoSession; one
        // instance is shared app-wide.
        single<Session> { ZenvozoSession(get(), get()) }
    }

    val cacheModule = module {
        // single means every consumer of Cache gets the same ObjectCacher, so cached objects are
        // shared across the app.
        single<Cache> { ObjectCacher() }
    }
}
