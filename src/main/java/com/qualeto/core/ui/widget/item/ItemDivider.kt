/*
 * Builds a divider row with an optional icon and a text label, inflated into this layout and held
 * in a binding; the setters treat binding.first as the icon image and binding.second as the text
 * view. The constructor applies the itemDivider styled attributes through those setters inside
 * try/finally, so the TypedArray is recycled even when a setter throws. Both margins fall back to
 * double_margin_standard when their attribute is unset.
 */
package com.qualeto.core.ui.widget.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.R
import app.binding.item.DividerBinding
import app.ui.helpers.getDrawableOrNull
import app.ui.helpers.setVisibleOrGone
import app.ui.listeners.ItemDividerClickListener
class ItemDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    private val binding: DividerBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.divider, this)
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon))
        val dividerText = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.dividerText)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.dividerText))
        binding = DividerBinding(this, icon, dividerText, 0)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.itemDivider,
            0,
            0,
        ).let {
            try {
                // An absent text attribute yields null and an absent icon yields a null drawable,
                // which hides the icon view.
                setText(text = it.getString(R.styleable.itemDivider_text))
                setIcon(drawable = it.getDrawable(R.styleable.itemDivider_icon))
                setStartMargin(
                    marginStart = it.getDimensionPixelSize(
                        R.styleable.itemDivider_startMargin,
                        context.resources.getDimensionPixelSize(R.dimen.double_margin_standard)
                    )
                )
                setTextStartMargin(
                    marginStart = it.getDimensionPixelSize(
                        R.styleable.itemDivider_textStartMargin,
                        context.resources.getDimensionPixelSize(R.dimen.double_margin_standard)
                    )
                )
            } finally {
                it.recycle()
            }
        }
    }

    /**
     * The resolved drawable, null or not, goes to the Drawable overload, so both overloads follow
     * the same visibility rule.
     */
    fun setIcon(@DrawableRes resId: Int) {
        val icon = context.getDrawableOrNull(resId)
        setIcon(drawable = icon)
    }

    /**
     * Visibility is decided before the image is set; on null the view is hidden and its old image
     * is kept.
     */
    fun setIcon(drawable: Drawable?) {
        binding.first.setVisibleOrGone(
            visible = drawable != null
        )
        if (drawable != null) {
            (binding.first as AppCompatImageView).setImageDrawable(drawable)
        }
    }

    fun setOnClickListener(listener: () -> Unit) {
        // Each call replaces any earlier listener on the root; the callback receives no View.
        binding.root.setOnClickListener(ItemDividerClickListener(0, listener))
    }

    /**
     * Null leaves the params unchanged; any other value goes to leftMargin whether or not the icon
     * is visible.
     */
    fun setStartMargin(@Px marginStart: Int?) {
        marginStart?.let {
            val params = binding.first.layoutParams as MarginLayoutParams
            binding.first.layoutParams = params.apply {
                leftMargin = it
            }
        }
    }

    fun setText(text: String?) {
        (binding.second as MaterialTextView).setText(text)
    }

    /**
     * Same rule as setStartMargin, applied to the text view's left margin.
     */
    fun setTextStartMargin(@Px marginStart: Int?) {
        marginStart?.let {
            val params = binding.second.layoutParams as MarginLayoutParams
            binding.second.layoutParams = params.apply {
                leftMargin = it
            }
        }
    }

}
