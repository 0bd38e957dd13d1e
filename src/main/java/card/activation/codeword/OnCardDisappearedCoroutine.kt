package card.activation.codeword

import Qo.M_2
import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.presentation.presenter.card_account.activation.CodewordPresenter

/**
 * Shows the given code through the view state once M_2.a(50L) returns.
 */
suspend fun onCardDisappearedCoroutine(presenter: CodewordPresenter, code: Int) {
    M_2.a(50L)
    z_2.o {
        presenter.viewState.showErrorCode(code)
    }
}
