/*
 * Waits 50 ms, then on the main context has the presenter's view show an error code for position.
 */
package card.reissue.preview

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.card_account.management.reissue.preview.CardReissuePresenter
import com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView
import kotlinx.coroutines.delay

class CardDisappearedCoroutine(
    private val presenter: CardReissuePresenter,
    private val position: Int
) {
    suspend fun run() {
        delay(50)
        // The cast throws if the view state is null or of another type.
        AppUtils.withMainContext {
            (presenter.viewState as ReissuePreviewView).showErrorCode(position)
        }
    }
}
