/*
 * Asks the presenter's view to show a dialog that navigates by actionToService. Nothing happens
 * while viewState is null.
 */
package app.deeplink.preload

import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.common.deep_linking.preload.PreloadPresenter
import androidx.navigation.ActionOnlyNavDirections

class ShowViewCoroutine(private val presenter: PreloadPresenter) {
    operator fun invoke() {
        presenter.viewState?.showDialog(ActionOnlyNavDirections(R.id.actionToService))
    }
}
