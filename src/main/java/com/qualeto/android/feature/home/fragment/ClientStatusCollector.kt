/*
 * Starts three collectors in the given scope, each watching a repository flow and passing results
 * to the presenter and its view. One shows block screens when the client status changes. One keeps
 * the presenter's tab title in sync with the individual organization. One sends a one-time
 * analytics event when an RKO account becomes active. Every call to start launches new collectors,
 * so it belongs once per scope.
 */
package com.qualeto.android.feature.home.fragment

import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.OrganizationType
import analytics.AnalyticsEvent
import analytics.ProviderSets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Сборщик стрима получение ошибок активации и статусов клиента и т.п.
 */
class ClientStatusCollector(
    private val scope: CoroutineScope,
    private val presenter: HomePresenter,
) {
    fun start() {
        scope.launch {
            // filterNotNull lets only loaded client details reach the status check; statuses other
            // than the two blocked ones are ignored.
            presenter.cacheRepository.clientDetails.filterNotNull().collect { client ->
                when (client.status) {
                    ClientDetails.Status.BLOCKED -> {
                        AppUtils.withMainContext {
                            // viewState is null when no view is attached, and then the call is
                            // skipped.
                            presenter.viewState?.onBlockAccount()
                        }
                    }

                    ClientDetails.Status.IMSI_BLOCKED -> {
                        AppUtils.withMainContext {
                            presenter.viewState?.onImsiBlocked()
                        }
                    }

                    else -> Unit
                }
            }
        }
        scope.launch {
            presenter.dataRepository
                .getOrganizationFlow(OrganizationType.INDIVIDUAL)
                .collect { organization ->
                    AppUtils.withMainContext {
                        // If the organization or its short name is null, the tab key falls back to
                        // the localized personal-account string.
                        presenter.tabKey = organization?.details?.shortName
                            ?: presenter.contextLazy.value.getString(R.string.xal_personal_account)
                        presenter.viewState
                            ?.showTitledMessage(
                                position = 0,
                                title = presenter.tabKey,
                            )
                    }
                }
        }

        scope.launch {
            // Only the first account is checked; an empty list gives null, which fails the ACTIVE
            // test.
            presenter.dataRepository.getAccountsByType(AccountType.RKO).collect { rko ->
                if (rko.firstOrNull()?.status == BankAccount.BankAccountStatus.ACTIVE &&
                    presenter.preferencesProvider.getDevicePreferences().getBoolean("ORS.customer.activated", true)
                ) {
                    val event = AnalyticsEvent.OrsEvents.OrsEvent12("ORS.customer.activated")
                    event.providers = ProviderSets.ALL_PROVIDERS
                    presenter.analyticsTracker.trackEvent(event)
                    // The flag defaults to true, so the event fires on the first active emission;
                    // storing false stops it firing on later emissions.
                    presenter.preferencesProvider.getDevicePreferences().edit()
                        .putBoolean("ORS.customer.activated", false).apply()
                }
            }
        }
    }
}
