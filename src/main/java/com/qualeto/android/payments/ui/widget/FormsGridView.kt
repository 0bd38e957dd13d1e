package com.qualeto.android.payments.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.qualeto.android.payments.ui.enums.Forms

/**
 * One page of the payments tab's forms: each form as its icon over its title, in rows of three.
 * A tap hands the form to the callback.
 */
class FormsGridView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setForms(forms: List<Forms>, onClick: (Forms) -> Unit) {
        removeAllViews()
        forms.chunked(3).forEach { row ->
            val rowView = LinearLayout(context).apply { orientation = HORIZONTAL }
            row.forEach { form ->
                rowView.addView(TextView(context).apply {
                    layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    setText(form.titleId)
                    setCompoundDrawablesWithIntrinsicBounds(0, form.iconId, 0, 0)
                    setOnClickListener { onClick(form) }
                })
            }
            addView(rowView)
        }
    }
}
