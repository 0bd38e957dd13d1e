/*
 * Waits until the questionnaire button has been laid out with a real size, then, once only, queues
 * a scroll to the current question on the list.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.questionnaire

import android.view.ViewTreeObserver
import com.qualeto.core.ui.widget.SecondaryButton
import app.flow.QuestionnaireBinding

class LayoutReadyListener(
    private val button: SecondaryButton,
    private val binding: QuestionnaireBinding,
    private val fragment: QuestionnaireFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (button.measuredWidth > 0 && button.measuredHeight > 0) {
            // Removed first so that later layout passes do not queue more scrolls.
            button.viewTreeObserver.removeOnGlobalLayoutListener(this)

            binding.recyclerView.post(
                ScrollToCurrentItemTask(fragment)
            )
        }
    }
}
