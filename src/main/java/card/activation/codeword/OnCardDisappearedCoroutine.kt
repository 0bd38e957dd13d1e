package card.activation.codeword

import kotlinx.coroutines.delay
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.card_account.activation.CodewordPresenter

/**
 * Shows the given code through the view state once delay(50L) returns.
 */
suspend fun onCardDisappearedCoroutine(presenter: CodewordPresenter, code: Int) {
    delay(50L)
    AppUtils.withMainContext {
        presenter.viewState.showErrorCode(code)
    }
}
