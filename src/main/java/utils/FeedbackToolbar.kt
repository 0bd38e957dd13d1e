package utils

import app.ui.helpers.setPressLift
import com.qualeto.core.ui.widget.HiceToolbar

/** The feedback screens' toolbar: lifted on press like the app's other toolbars. */
fun HiceToolbar.setupForFeedbackFlow() {
    setPressLift()
}
