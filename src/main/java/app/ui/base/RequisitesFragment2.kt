package app.ui.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.requisites.RequisitesView
import app.ui.screen.BaseFragment
import app.ui.CopyDigitsActionCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Base of the card requisites screen (written from that screen and the calls the dispatchers make
 * on it: no file declares it): its share button and list, and the copy mode of a requisite row,
 * which a touch elsewhere on the screen ends.
 */
abstract class RequisitesFragment2 : BaseFragment<ViewBinding>(), RequisitesView {
    /** The copy mode of the row whose text is selected; null when none is. */
    var actionCallback: CopyDigitsActionCallback? = null
    val actionMode get() = actionCallback?.actionMode

    abstract fun getShareButton(): FloatingActionButton?

    abstract fun getRecyclerView(): RecyclerView?

    fun onTouchDown() {
        actionCallback?.finishActionMode()
    }

    fun onRequisitesClick() {
        actionCallback?.finishActionMode()
    }
}
