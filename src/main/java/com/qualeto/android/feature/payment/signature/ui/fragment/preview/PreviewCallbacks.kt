package com.qualeto.android.feature.payment.signature.ui.fragment.preview

import android.view.View
import android.view.ViewGroup

/**
 * A view's end callback; [kind] selects what it does. Kind 15 (RootFragment's splash overlay):
 * the overlay is taken off its parent once its splash has ended. Other kinds do nothing.
 */
class PreviewCallbacks(private val kind: Int, private val view: View) : () -> Unit {
    override fun invoke() {
        when (kind) {
            15 -> (view.parent as? ViewGroup)?.removeView(view)
        }
    }
}
