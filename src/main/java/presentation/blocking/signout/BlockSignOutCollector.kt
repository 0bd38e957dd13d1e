/*
 * Requests a remote logout and reacts to the result on the main context. On success the presenter
 * signs out. On any other result the view is marked blocked, and the result then goes to the
 * presenter's server-error handling.
 */
package presentation.blocking.signout

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.blocking.block.BlockPresenter
import com.qualeto.android.presentation.view.blocking.block.BlockView
import app.crypto.result.Result

class BlockSignOutCollector(private val presenter: BlockPresenter) {
    suspend operator fun invoke() {
        when (val result = presenter.blockArgs.logoutRemote()) {
            is Result.Success2 -> {
                AppUtils.withMainContext { SignOutHandler(presenter).invoke() }
            }
            else -> {
                AppUtils.withMainContext { BlockViewUpdater(presenter).invoke() }
                // Runs only after the blocked state has been applied to the view.
                presenter.handleServerError(result, null)
            }
        }
    }
    private class SignOutHandler(private val presenter: BlockPresenter) {
        suspend operator fun invoke() {
            presenter.signOut()
        }
    }
    private class BlockViewUpdater(private val presenter: BlockPresenter) {
        /**
         * The cast throws ClassCastException if viewState is not a BlockView.
         */
        suspend operator fun invoke() {
            (presenter.viewState as BlockView).setBlocked(true)
        }
    }
}
