package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

import android.view.View
import androidx.core.view.updatePadding
import binding.SendingScreenBinding

// Once laid out, pads the bottom of the scroll view by the height of the parent's content view.
class PaddingLayoutListener(
    private val screenBinding: SendingScreenBinding,
    private val fragment: SendingFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Detaching on the first call makes this one-shot, so later size changes of the content
        // view do not update the padding.
        v.removeOnLayoutChangeListener(this)
        // Falls back to zero padding when the fragment has no parent binding or content view.
        screenBinding.scrollView.updatePadding(bottom = fragment.binding?.content?.height ?: 0)
    }
}
