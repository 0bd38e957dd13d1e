package widgets

import android.view.View
import app.binding.item.DocumentBinding
import com.qualeto.core.ui.widget.doc.HiceDocumentView
import com.qualeto.core.ui.widget.doc.State

/**
 * Click on the whole document tile: reports the tile's current state and the tile itself to the
 * listener set through HiceDocumentView.setOnControlClickListener, as a click on its icon does.
 */
class ControlClickListener(
    private val view: HiceDocumentView,
    private val binding: DocumentBinding,
    private val listener: (State, HiceDocumentView) -> Unit,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener(view.getCurrentState(), view)
    }
}
