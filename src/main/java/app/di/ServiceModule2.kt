/*
 * Registers the interactors as Koin singletons, each built from constructor arguments that the
 * container resolves by type.
 */
package app.di

import avatar.AvatarInteractor
import notifications.NotificationsInteractor
import operations.OperationDetailsInteractor
import operations.OperationsInteractor
import org.koin.dsl.module
import profile.ProfileInteractor
import settings.SettingsInteractor

object ServiceModule2 {
    val serviceModule = module {
        // As a single, each interactor is created on first request and then shared; its
        // dependencies must be defined in another loaded module.
        single { OperationsInteractor(repo = get(), eventGateway = get()) }
        single { OperationDetailsInteractor(repo = get(), eventGateway = get()) }
        single { SettingsInteractor(store = get(), repo = get()) }
        single { AvatarInteractor(context = get(), imageStore = get()) }
        single { ProfileInteractor(repo = get()) }
        single { NotificationsInteractor(repo = get(), eventGateway = get()) }
    }
}
