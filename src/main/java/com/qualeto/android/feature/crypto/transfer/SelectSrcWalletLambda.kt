/*
 * Loads the coin's wallets in transfer mode, maps the first list of a successful result into
 * InternalWallet rows kept on the presenter, then shows them on the main thread; failures go to
 * the presenter's server error handler.
 */
package com.qualeto.android.feature.crypto.transfer

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet

internal class SelectSrcWalletLambda(private val presenter: TransferCryptoPresenter) {
	suspend operator fun invoke() {
		(
			presenter.walletUseCase.transfer(
				presenter.args.coin.code, Mode.TRANSFER,
			)
				?: return
		)
			.let {
				when (it) {
					is Result.Success ->
						it.data.first.map { it ->
							InternalWallet(
								it.walletId,
								it.name,
								it.currency,
								it.iconUrl,
								it.networks,
								it.balance,
							)
						}.also {
							// Items must be stored before present(), because the view lambda reads
							// them back from the presenter rather than taking them as a parameter.
							presenter.items = it
							present()
						}

					else ->
						presenter.handleServerError(
							it,
							null,
						)
				}
			}
	}

	private suspend fun present() {
		AppUtils.withMainContext {
			SelectSrcWalletViewLambda(presenter).invoke()
		}
	}

	internal class SelectSrcWalletViewLambda(private val presenter: TransferCryptoPresenter) {
		operator fun invoke() {
			presenter.viewState
				.showCoinWallets(
					presenter.args.coin,
					presenter.items ?: listOf(),
				)
		}
	}
}
