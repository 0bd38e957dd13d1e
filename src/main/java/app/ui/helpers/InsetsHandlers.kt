package app.ui.helpers

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import listeners.InsetsChangeListener

/*
 * Window-insets listeners installed by ViewHelper through WindowInsetsHelper. Each keeps the
 * padding or margins the view had when it was made and adds the current insets to them, so
 * applying insets again does not add up. A dimension resource of 0 adds nothing.
 */

private fun View.dimen(res: Int?): Int = if (res != null && res != 0) resources.getDimensionPixelSize(res) else 0

/**
 * Pads the view by the insets of typeMask; the dimension paddingRes is added at the bottom.
 */
class InsetsPaddingHandler(view: View, private val typeMask: Int, private val paddingRes: Int) :
    OnApplyWindowInsetsListener {

    private val initial = Insets.of(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(typeMask)
        v.updatePadding(
            initial.left + bars.left,
            initial.top + bars.top,
            initial.right + bars.right,
            initial.bottom + bars.bottom + v.dimen(paddingRes),
        )
        return insets
    }
}

/**
 * Pads the group by the system bar insets; the dimension paddingRes is added at the bottom.
 */
class GroupInsetsPaddingHandler(group: ViewGroup, paddingRes: Int) :
    OnApplyWindowInsetsListener by InsetsPaddingHandler(group, WindowInsetsCompat.Type.systemBars(), paddingRes)

/**
 * Moves target up from the bottom by the bottom inset of typeMask plus the dimension offsetRes,
 * through its bottom margin.
 */
class InsetsOffsetHandler(view: View, private val target: View, private val offsetRes: Int, private val typeMask: Int) :
    OnApplyWindowInsetsListener {

    private val initialBottom = (target.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottom = insets.getInsets(typeMask).bottom
        target.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = initialBottom + bottom + target.dimen(offsetRes)
        }
        return insets
    }
}

/**
 * Sets target's top and bottom margins to the system bar insets plus the dimension marginRes at
 * the bottom.
 */
class InsetsMarginHandler(view: View, private val target: View, private val marginRes: Int) :
    OnApplyWindowInsetsListener {

    private val params = target.layoutParams as? ViewGroup.MarginLayoutParams
    private val initialTop = params?.topMargin ?: 0
    private val initialBottom = params?.bottomMargin ?: 0

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        target.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = initialTop + bars.top
            bottomMargin = initialBottom + bars.bottom + target.dimen(marginRes)
        }
        return insets
    }
}

/**
 * Pads target at the bottom by the bottom inset of types plus the dimension extraRes and offset
 * pixels, and tells listener the insets.
 */
class InsetsUpdateHandler(
    view: View,
    private val types: Int,
    private val extraRes: Int?,
    private val offset: Int,
    private val listener: InsetsChangeListener?,
    private val target: View,
) : OnApplyWindowInsetsListener {

    private val initialBottom = target.paddingBottom

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val typeInsets = insets.getInsets(types)
        target.updatePadding(bottom = initialBottom + typeInsets.bottom + target.dimen(extraRes) + offset)
        listener?.onInsetsChanged(typeInsets)
        return insets
    }
}
