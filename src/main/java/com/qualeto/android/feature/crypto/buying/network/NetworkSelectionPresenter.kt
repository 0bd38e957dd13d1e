/*
 * Builds the selectable network rows from the screen arguments and filters them by text for the
 * search screen. onFirstViewAttach picks one network source and formats each network into a code
 * and a description. It stores the rows in alnoTor and pushes them to the view on the main thread.
 * updateClearButton later filters that stored list, so it depends on the first load having
 * finished.
 */
package com.qualeto.android.feature.crypto.buying.network

import com.qualeto.android.R
import android.content.Context
import app.util.AppUtils
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import app.format.AppHelper
import kotlinx.coroutines.launch
import alnotor.NetworkItem

class NetworkSelectionPresenter(
    private val context: Context,
    private val args: NetworkSelectionFragmentArgs
) : BaseSearchPresenter<NetworksView>() {

    override fun getTitleRes(): Int = R.string.title_network_fee_mode

    override fun getResultTextRes(): Int = R.string.info_crypto_withdrawal_fees_etc

    override fun getEmptyTextRes(): Int = R.string.search_crypto_empty_list_hint

    /**
     * Unfiltered rows from the first load. The list is empty until that load finishes, so
     * filtering earlier shows nothing.
     */
    private var alnoTor = emptyList<NetworkItem>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        scope.launch {
            // The external wallet's networks are used as they are, without falling back to the argument list
            val networks = args.wallet?.networks
                ?: if (args.externalWallet != null) args.externalWallet.networks else args.networks?.toList()
            // When every source is null, no rows are pushed and the progress state is left
            // unchanged.
            if (networks != null) {
                val items = networks.map {
                    // The description holds the full name, the duration in minutes and the
                    // commission with 8 decimals.
                    NetworkItem(it.network, context.getString(
                        R.string.automatically_transaction_network_ref,
                        it.fullName,
                        it.durationInMin.toString(),
                        AppHelper.formatAmount(it.commission, 8)
                    ))
                }
                alnoTor = items
                AppUtils.withMainContext {
                    viewState.showNetworks(items)
                    viewState.setProgressBarVisible(false)
                    hideProgress()
                }
            }
        }
    }

    override fun onQueryChanged(query: String) {

    }

    override fun onSearch(text: String) {
    }

    override fun updateClearButton(text: String) {
        // Matching is a case-insensitive substring test on the code only, so "trc" matches "TRC20"
        // but description text is never searched. Empty text keeps every row.
        val networks =
            alnoTor.map { NetworkItem(it.code, it.description) }.filter {
                it.code.contains(text, ignoreCase = true)
            }
        viewState.showNetworks(networks)

        // showResults is called when nothing matches, and hideProgress when some rows remain.
        if (networks.isEmpty()) { showResults() }
        else { hideProgress() }
    }
}
