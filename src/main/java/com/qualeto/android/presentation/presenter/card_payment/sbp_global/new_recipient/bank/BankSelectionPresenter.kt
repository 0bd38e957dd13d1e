/*
 * Loads the banks of a country for the new-recipient flow, filters them locally and passes the
 * chosen bank on. Loading runs on first attach, on a refresh event from the event bus, on retry
 * and when setCountry changes countryCode. Each load clears the shown list and asks
 * SbpGlobalFacade for banks of the current countryCode. selectDestination writes the chosen bank
 * into the receiver from the fragment arguments and passes that same object to navigation.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.bank

import app.bank.Bank
import app.ui.items.TitledItem
import com.qualeto.android.domain.entity.sbp.global.Country
import app.navigation.bankselection.BankSelectionFragmentArgs
import app.util.AppUtils
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.sbp.facade.SbpGlobalFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.crypto.result.Result

@InjectViewState
class BankSelectionPresenter(
    private val bankInteractor: SbpGlobalFacade,
    val countryArgs: BankSelectionFragmentArgs
) : BaseMvpPresenter<BankSelectionView>() {

    /**
     * Holds the last non-empty bank list; it is null until a load succeeds and is kept when later
     * loads fail, so search still filters the old list.
     */
    private var banks: List<Bank>? = null
    /**
     * Code sent to getBanks; it starts as the argument country's code, and setCountry replaces it,
     * possibly with null.
     */
    var countryCode: String? = countryArgs.country.code

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        EventBus.subscribe(TAG, Dispatchers.Main, Ui.RefreshListOfBank::class.java) {
            loadBanks()
        }
        // A country without a code disables bank selection, and loadBanks never re-enables it
        // because it checks the argument country, not countryCode.
        if (countryArgs.country.code == null) {
            viewState?.setBankSelectionEnabled(false)
        } else {
            viewState?.showSelectedCountry(countryArgs.country)
        }
        loadBanks()
    }

    fun loadBanks() {
        viewState?.clearBanks()
        scope.launch {
            val result = bankInteractor.getBanks(countryCode)
            if (result is Result.Success) {
                AppUtils.withMainContext {
                    viewState?.setLoading(false)
                    val data = result.data
                    // A success with a null or empty bank list goes through handleServerError,
                    // with loadBanks as the retry.
                    if (!data.banks.isNullOrEmpty()) {
                        banks = data.banks
                        viewState.showBanks(data.banks.orEmpty())
                        viewState.notifyBanksChanged()
                        val country = data.country
                        // The country from the response replaces the shown one only when the
                        // argument country had a code.
                        if (countryArgs.country.code != null && country != null) {
                            viewState.setBankSelectionEnabled(true)
                            viewState.showSelectedCountry(country)
                        }
                    } else {
                        handleServerError(result) { loadBanks() }
                    }
                }
            } else if (result is Result.Failure && result.error is Error.UnknownCountry) {
                // The selected country is no longer known, so the country list gets reloaded
                EventBus.post(Ui.UpdateCountryList())
                AppUtils.withMainContext { viewState.showCountryListUpdated() }
            } else {
                handleError(result)
                AppUtils.withMainContext { viewState?.setLoading(true) }
            }
        }
    }

    /** A country picked on the countries screen: the banks are loaded for its code. */
    fun setCountry(country: Country?) {
        countryCode = country?.code
        loadBanks()
    }

    /** Retry from the failed-to-load view. */
    fun retry() {
        loadBanks()
    }

    /** Shows the loaded banks whose name contains the query (case ignored). */
    fun search(query: String) {
        // Filters the cached list without a request; an empty query matches every name, and the
        // query "nor" keeps a bank named Northbank.
        viewState?.showBanks(banks.orEmpty().filter { it.name.orEmpty().contains(query, ignoreCase = true) })
    }

    /**
     * In selection mode the bank id goes back to the payment screen; otherwise the receiver's
     * country and bank are filled in and the phone is asked for next.
     */
    fun selectDestination(item: TitledItem) {
        // Items that aren't a Bank are ignored.
        val bank = item as? Bank ?: return
        if (countryArgs.isSelectionMode) {
            viewState?.showErrorMessage(bank.id.orEmpty())
        } else {
            val receiver = countryArgs.receiver
            // Uses the current countryCode, which after setCountry can differ from the argument
            // country.
            receiver.partnerCountryCode = countryCode
            receiver.partnerBankId = bank.id
            receiver.partnerBankName = bank.name
            receiver.partnerBankIcon = bank.icon
            viewState?.navigateToConfirmation(receiver)
        }
    }

    private companion object {
        private const val TAG = "BankSelectionPresenter"
    }
}
