/*
 * Scrolls the codeword scroll view vertically to the fragment's current scroll offset when run,
 * and does nothing when that offset is null.
 */
package app.internal.callbacks

import app.flow.CodewordBinding
import com.qualeto.android.ui.fragment.card_account.activation.CodewordFragment

class CodewordScrollTask(
    val fragment: CodewordFragment,
    val binding: CodewordBinding
) : Runnable {
    override fun run() {
        fragment.scrollOffset()?.let { offset ->
            binding.scrollView.scrollTo(0, offset.toInt())
        }
    }
}
