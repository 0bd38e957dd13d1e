/*
 * Restores a snack saved under the SNACK key and shows it through the presenter's view after a
 * short pause; a missing key or a non-SnackData value ends restore without showing anything.
 */
package chat.presenter.coroutines

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter
import com.qualeto.core.ui.common.presentation.BaseMvpView
import kotlinx.coroutines.delay
import snack.SnackData

class OnBundleSnackRestore(
    private val bundle: Bundle,
    private val presenter: ChatPagePresenter
) {
    suspend fun restore() {

        if (!bundle.containsKey("SNACK")) return

        // API 33 and up use the typed getParcelable; older versions use the deprecated form with a
        // safe cast.
        val snack: SnackData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("SNACK", SnackData::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("SNACK") as? SnackData
        } ?: return

        delay(200L)

        AppUtils.withMainContext {
            (presenter.viewState as BaseMvpView).showSnack(snack.message, snack.duration)
        }
    }
}
