package popup

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import widgets.StatusPopupBinding

/**
 * The popup by a failed message's status icon: "repeat" and "cancel". The chat screen binds its
 * layout and shows it in a dialog.
 */
class StatusPopupView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    lateinit var binding: StatusPopupBinding
    var onRepeatClick: () -> Unit = {}
    var onCancelClick: () -> Unit = {}
}
