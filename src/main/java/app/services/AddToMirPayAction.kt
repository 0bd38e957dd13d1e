/*
 * Asks the wallet component to add a Mir Pay card and routes the outcome back through the
 * presenter. A success carrying an Intent opens a screen, an update-required connection error
 * opens a link built from string resources, and other failures go to handleError. View calls run
 * inside AppUtils.withMainContext, while the wallet call runs in the caller's coroutine.
 */
package app.services

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.crypto.result.Result
import app.ui.view.ScreenView
import com.ekassir.mirpaysdk.client.MirConnectionException
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.common.wallet.WalletBaseMvpPresenter

/**
 * Adds a card to Mir Pay and reacts to the outcome.
 */
class AddToMirPayAction(private val presenter: WalletBaseMvpPresenter<ScreenView>) {

    suspend operator fun invoke() {
        val context: Context = presenter.appContext
        val walletComponent = presenter.walletComponent

        val result: Result<*>? = walletComponent.addMirPayCard(context)

        if (result is Result.Success) {
            val success = result.data
            // A success whose data is not an Intent ends the call with no view change.
            if (success !is Intent) return

            AppUtils.withMainContext {
                presenter.viewState?.openScreen(success)
            }
        } else if (result is Result.Exclusion) {
            val exception = result.exception

            if (exception is MirConnectionException) {
                // Only APP_UPDATE_REQUIRED shows the update link. Other MirConnectionException types
                // go to handleError.
                if (exception.a_6 == MirConnectionException.ErrorType.APP_UPDATE_REQUIRED) {
                    AppUtils.withMainContext {
                        val viewState = presenter.viewState
                        // With a null viewState the link is skipped, and handleError is not called
                        // either.
                        if (viewState != null) {
                            val googlePlayUrl = context.getString(2132018356, context.getString(2132019037))

                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(googlePlayUrl))
                            viewState.showIntent(intent)
                        }
                    }
                } else {
                    presenter.handleError(result)
                }
            } else {
                presenter.handleError(result)
            }
        } else if (result != null) {
            // Reached by any non-null Result that is neither Success nor Exclusion; a null result
            // does nothing.
            presenter.handleError(result)
        }
    }

}
