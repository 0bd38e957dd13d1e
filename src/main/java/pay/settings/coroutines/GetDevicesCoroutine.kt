/*
 * Loads the card's wallet device list for the pay-settings screen and shows it. The view first
 * gets an empty state. Cards are then synced to refresh the cached cardDetails and design, and the
 * wallet devices are fetched. Each device is marked selected when its tokenRef matches one of
 * three wallet repository states, and a selected entry for this handset may be appended. The view
 * calls here run inside AppUtils.withMainContext. A failed fetch goes to handleServerError instead
 * of the list, and showPaySettingsSaved runs in both cases.
 */
package pay.settings.coroutines

import android.os.Build
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.card.DeviceType
import com.qualeto.android.domain.entity.card.WalletProvider
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.presentation.presenter.card_account.management.pay_settings.PaySettingsPresenter
import app.crypto.result.Result
import app.ui.helpers.TextHelpers.capitalizeFirst
import payment.card.WalletDevice
import payment.card.WalletDevices

suspend fun PaySettingsPresenter.getDevices() {
                AppUtils.withMainContext { viewState.showEmptyState() }

                // A null account sets cardDetails to null, leaves design unchanged and later
                // blocks the placeholder branch.
                val account = dependencyResolver.syncCards()
                cardDetails = account?.cardDetails

                cardDetails?.design?.let { cardDesign ->
                    design = cardDesign

                    AppUtils.withMainContext { viewState?.showDesign(cardDesign) }
                }

                val cardDetailsResult = dependencyResolver.fetchCardDetails()

                if (cardDetailsResult is Result.Success) {
                    val devices = (cardDetailsResult.data as WalletDevices).devices

                    val resultDevices =
                        devices?.map {
                            // map changes selected on the fetched objects themselves and returns
                            // them. A device is selected if its tokenRef equals the tokenRef of
                            // the Samsung Pay status, Samsung Pay availability or Mir Pay
                            // availability.
                            it.selected = it.tokenRef == walletRepository.samsungPayStatus.tokenRef
                                    || it.tokenRef == walletRepository.samsungPayAvailability.tokenRef
                                    || it.tokenRef == walletRepository.mirPayAvailability.tokenRef
                            // The result is copied into an ArrayList so the placeholder can be
                            // added, and a null devices list becomes an empty list.
                            it
                        }?.let { ArrayList(it) } ?: arrayListOf()

                    // No device is listed yet: show this device as a selected placeholder
                    if (resultDevices.isEmpty()
                        && (walletRepository.samsungPayAvailability.isAvailable
                                || walletRepository.samsungPayStatus.isAvailable
                                || walletRepository.mirPayAvailability.isAvailable)
                        && cardDetails != null
                    ) {
                        val walletEnabled =
                            !featureToggles.isDisabled(DisabledFeatures.WALLET)

                        val manufacturer = Build.MANUFACTURER
                        val model = Build.MODEL
                        // startsWith is case-sensitive. With MANUFACTURER "samsung" and MODEL
                        // "SM-G991B" the name is the capitalized manufacturer followed by the
                        // model.
                        val deviceName = if (model.startsWith(manufacturer)) {
                            model.capitalizeFirst()
                        } else {
                            "${manufacturer.capitalizeFirst()} $model"
                        }
                        // The 600dp smallest-width threshold decides the type. For example, 411dp
                        // gives PHONE and 800dp gives TABLET.
                        val deviceType = if (context.resources.configuration.smallestScreenWidthDp >= 600) DeviceType.TABLET else DeviceType.PHONE


                        val device = WalletDevice(
                            deviceName = deviceName,
                            deviceType = deviceType,
                            tokenRef = "",
                            walletProvider = if (walletEnabled) WalletProvider.NOT_ADDED else null,
                            walletName = context.getString(if (walletEnabled) R.string.device_status_not_added else R.string.device_status_unable_to_add),
                            paymentSystem = null
                        )
                        device.selected = true

                        resultDevices.add(device)
                    }

                    AppUtils.withMainContext {
                        // Selected devices sort first: compareValues(o2, o1) puts true before
                        // false. The sort is stable, so the fetched order is kept within each
                        // group.
                        viewState.showAccounts(resultDevices.sortedWith(Comparator { o1, o2 ->
                            compareValues(o2.selected, o1.selected)
                        }))

                        // The message shows only for an empty list, and null is passed otherwise.
                        viewState.showCardLimit(if (resultDevices.isEmpty()) R.string.pay_settings_milestone_list_message else null)
                    }
                } else {
                    handleServerError(cardDetailsResult, null)
                }

                AppUtils.withMainContext { viewState.showPaySettingsSaved() }
            
}
