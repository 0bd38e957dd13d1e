/*
 * Registers Koin factories, each building a new instance on every lookup and bound to its
 * interface. Requests for NotificationBadgeManager, UserSession, ServiceCategorySource,
 * BalanceStateSource, CalculationSource or HistorySyncer get these implementations. Their
 * constructor arguments are resolved from the same container.
 */
package app.chat.data

import account.NotificationBadgeManager
import account.UserSession
import archive.HistorySyncer
import balance.BalanceStateRepository
import calculation.CalculationRepository
import calculator.CalculationSource
import catalog.ServiceCategorySource
import history.OfflineHistorySyncer
import local.LocalUserSession
import local.NotificationBadgeManagerImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module
import services.ServiceCategoryProvider
import wallet.BalanceStateSource

internal object MessageDeleteModule {

    /**
     * Each call builds a fresh Module object, so calling it twice yields two separate modules.
     */
    fun module(): Module = module {
        factoryOf(::NotificationBadgeManagerImpl) bind NotificationBadgeManager::class

        factoryOf(::LocalUserSession) bind UserSession::class

        factoryOf(::ServiceCategoryProvider) bind ServiceCategorySource::class

        factoryOf(::BalanceStateRepository) bind BalanceStateSource::class

        factoryOf(::CalculationRepository) bind CalculationSource::class

        factoryOf(::OfflineHistorySyncer) bind HistorySyncer::class
    }

}
