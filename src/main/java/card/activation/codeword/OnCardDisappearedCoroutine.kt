package card.activation.codeword

import kotlinx.coroutines.delay
import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.presentation.presenter.card_account.activation.CodewordPresenter

/**
 * Shows the given code through the view state once delay(50L) returns.
 */
suspend fun onCardDisappearedCoroutine(presenter: CodewordPresenter, code: Int) {
    delay(50L)
    z_2.o {
        presenter.viewState.showErrorCode(code)
    }
}
