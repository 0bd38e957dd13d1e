package com.qualeto.android.feature.crypto.wallet.list

/**
 * Shows the given wallet list in the view.
 */
internal class SetListWithProgressUpdate(
    private val presenter: WalletListPresenter,
    private val wallets: ArrayList<Any>
) {
    suspend operator fun invoke() {
        // Progress and empty states are left unchanged here.
        presenter.viewState.showWallets(wallets)
    }
}
