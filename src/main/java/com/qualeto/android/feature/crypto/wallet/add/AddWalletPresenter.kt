/*
 * Drives the add-wallet screen. On first attach it pushes input and error visibility to the view
 * and logs the screen view. onAddWallet then submits walletName and password through
 * loadWalletTransaction in a coroutine. A success refreshes wallet details via fetchDetail and
 * hides progress. An error disables the next action and maps known error types to messages, and
 * any other error goes to handleServerError. View updates inside the coroutine go through
 * AppUtils.withMainContext, and the wallet property must be set before onAddWallet runs.
 */
package com.qualeto.android.feature.crypto.wallet.add

import kotlinx.coroutines.Job
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import app.crypto.model.WalletInfo
import app.crypto.result.Result
import app.analytics.CryptoAnalytics
import app.bridge.AddWalletCall
import app.bridge.WalletTransactionSource
import app.bridge.WalletsUseCase

class AddWalletPresenter(val walletUseCase: AddWalletCall,
                         val createWalletUseCase: WalletTransactionSource,
                         val walletSyncUseCase: WalletsUseCase,
                         val analytics: CryptoAnalytics
) :
    BaseMvpPresenter<AddWalletView>() {

    /**
     * The analytics calls in onAddWallet read this property, so it must be assigned first or the
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var wallet: WalletInfo
    var walletName: String = ""
    var useCustomName: Boolean = false
    var customNameValid: Boolean = false
    var isValid: Boolean = true
    var password = ""
    var job: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        updateViewState()
        analytics.trackWalletAddView()
    }

    fun updateViewState() {
        viewState.setInputEnabled(useCustomName)
        // With a custom name, the error view follows customNameValid. Otherwise it is shown
        // whenever walletName is non-empty, so useCustomName false with walletName "" gives
        // setErrorVisible(false).
        viewState.setErrorVisible(if (useCustomName) customNameValid else walletName.isNotEmpty())
    }


    fun onAddWallet() {
        viewState.setNextEnabled(true)
        analytics.trackWalletAddConfirm(wallet)
        scope.launch {
            val result = createWalletUseCase.loadWalletTransaction(
                walletName, password)
            when (result) {
                is Result.Success -> {
                    val wInfo = result.data
                    walletSyncUseCase.fetchDetail()
                    AppUtils.withMainContext {
                        analytics.trackWalletAddSuccess(wallet)
                        viewState.hideProgress()
                    }
                    // Returning here keeps a successful result out of the handleServerError call
                    // at the end of the block.
                    return@launch
                }
                is Result.Error -> {
                    val error = result.error
                    AppUtils.withMainContext {
                        viewState.setNextEnabled(false)
                        viewState.setErrorVisible(false)
                    }
                    // Each recognised error adds itself to its own errors collection, which marks
                    // it as handled for the check below.
                    if (error is Error.WalletNotFound) {
                        error.errors.add(error)
                        AppUtils.withMainContext { viewState.showErrorMessage(
                            R.string.settings_wallet_add_error_tab_2)
                        }

                    }
                    if (error is Error.NameAlreadyUsed) {
                        error.errors.add(error)
                        AppUtils.withMainContext { viewState.showTitle(
                            R.string.settings_wallet_add_error_tab_1)
                        }
                    }
                    if (error is Error.WalletAlreadyExists) {
                        error.errors.add(error)
                        AppUtils.withMainContext { viewState.showErrorMessage(
                            R.string.settings_wallet_add_error_tab_3)
                        }
                    }
                    if (error is Error.UnsupportedNetwork) {
                        error.errors.add(error)
                        AppUtils.withMainContext { viewState.showErrorMessage(
                            R.string.general_msg_error_unsupported_networkerror)
                        }
                    }

                    // An error found in its own errors collection, as every matched branch above
                    // leaves it, is not passed on, so only unrecognised errors reach
                    // handleServerError.
                    if(error.errors.contains(error)) return@launch
                    handleServerError(result, null)
                    return@launch
                }
                else -> {}
            }

            // Reached only for results that are neither success nor error
            AppUtils.withMainContext { viewState.setNextEnabled(false) }
            handleServerError(result, null)
        }

    }

}
