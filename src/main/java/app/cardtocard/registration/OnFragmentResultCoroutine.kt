/*
 * After a 200 ms pause, resets the settings repository and clears the shown operation by passing
 * null.
 */
package app.cardtocard.registration

import com.qualeto.android.presentation.presenter.card_account.replenishment.c2c.CardToCardPresenter
import kotlinx.coroutines.delay

class OnFragmentResultCoroutine(private val presenter: CardToCardPresenter) {
    suspend fun invoke() {
        delay(200)
        presenter.settingsRepository.reset()

        presenter.viewState?.showOperation(null)
    }
}
