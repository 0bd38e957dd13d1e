/*
 * A ConstraintLayout that inflates button_brand into itself and styles the button_text
 * MaterialTextView inside it from XML attributes. The init block adds the inflated layout as a
 * child, then reads the attribute set once: a boolean picks one of two text-color and background
 * pairs, and a text attribute becomes the label.
 */
package com.qualeto.android.feature.conditions.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.feature.conditions.R
import com.qualeto.android.feature.conditions.ThemeAttributes
import app.ui.helpers.ContextUtils

class ButtonBrand(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet, 0) {

    init {
        // attachToRoot is false, so inflate returns the inflated view itself, and the next line
        // adds it as a child.
        LayoutInflater.from(context).inflate(R.layout.button_brand, this, false)
            .let {
                addView(it)
                // A layout without button_text fails construction with an exception that names
                // that resource ID.
                val field = ViewBindings.findChildViewById<MaterialTextView>(it, R.id.button_text)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            it.resources.getResourceName(R.id.button_text)
                    )
                val root = it as ConstraintLayout

                // The default style attribute and the default style resource are both 0, so values
                // come only from the XML attributes and the theme.
                context.theme
                    .obtainStyledAttributes(
                        attributeSet,
                        ThemeAttributes.attributeIds,
                        0,
                        0
                    ).apply {
                        // When the boolean is absent it defaults to false, and the else branch
                        // styling applies.
                        if (getBoolean(
                                1, false
                            )
                        ) {
                            field.setTextColor(
                                context.getColor(2131099689)
                            )
                            field.background = ContextUtils
                                .getDrawableOrNull(
                                    context,
                                    2131230849
                                )
                        } else {
                            field.background = ContextUtils
                                .getDrawableOrNull(
                                    context,
                                    2131230882
                                )
                            field.setTextColor(
                                context.getColor(2131100614)
                            )
                        }

                        field.text = getText(
                            0
                        )
                        // The TypedArray is recycled after its last read, and nothing may read
                        // from it after this.
                        recycle()
                    }

            }
    }
}
