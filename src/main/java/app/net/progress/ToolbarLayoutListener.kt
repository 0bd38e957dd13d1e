package app.net.progress

import android.view.ViewTreeObserver
import app.flow.PresenterEmitAction
import com.qualeto.core.ui.widget.HiceToolbar

class ToolbarLayoutListener(
    val toolbar: HiceToolbar,
    val sheet: PresenterEmitAction
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Layout can run before the toolbar has a size. The listener waits for a nonzero size and
        // removes itself, so the height is adjusted once.
        if (toolbar.measuredWidth > 0 && toolbar.measuredHeight > 0) {
            toolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)
            sheet.scrollContainer.setAdditionalHeight(sheet.footer.height)
        }
    }

}
