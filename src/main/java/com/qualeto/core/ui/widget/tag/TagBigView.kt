package com.qualeto.core.ui.widget.tag

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A selectable tag of three texts in a row: start (e.g. the currency code), centre (its
 * description) and end (its sign). Selection and enabled state are the view's own.
 */
class TagBigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val startView = TextView(context)
    private val centerView = TextView(context).apply { gravity = Gravity.CENTER }
    private val endView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(startView)
        addView(centerView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(endView)
        isClickable = true
    }

    var startText: String?
        get() = startView.text?.toString()
        set(value) { startView.text = value }

    var centerText: String?
        get() = centerView.text?.toString()
        set(value) { centerView.text = value }

    var endText: String?
        get() = endView.text?.toString()
        set(value) { endView.text = value }
}
