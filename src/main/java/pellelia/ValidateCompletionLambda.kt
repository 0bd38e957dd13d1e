/*
 * Tells the presenter's view state to show its success message, and ignores the scope argument.
 */
package pellelia

import com.qualeto.android.presentation.presenter.card_payment.me2me.PelleLiaOnRequestPresenter
import kotlinx.coroutines.CoroutineScope

internal class ValidateCompletionLambda(
  private val presenter: PelleLiaOnRequestPresenter
) {

  suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope) {
    presenter.viewState.showSuccessMessage()
  }
}
