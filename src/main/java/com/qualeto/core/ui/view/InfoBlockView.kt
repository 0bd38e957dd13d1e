/*
 * Inflates the info_block layout straight into this ConstraintLayout and binds its icon and text.
 * The icon can come from a drawable resource or from a string source passed to loadImage, and its
 * tint can be swapped. The text property reads and writes the bound text view through
 * textProperty.
 */
package com.qualeto.core.ui.view

import com.qualeto.android.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.item.InfoBlockBinding
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.textview.MaterialTextView
import app.ui.helpers.loadImage
import app.paging.ViewFinder

class InfoBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs, 0, 0) {

    private val binding: InfoBlockBinding

    init {
        // With a non-null root and no attach flag, inflate attaches the layout's children to this
        // view, so the lookups search this view itself.
        LayoutInflater.from(context).inflate(R.layout.info_block, this)
        val icon = ViewFinder.findChildViewById(this, R.id.iv_info_icon) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.iv_info_icon)
            )
        val infoTextView = ViewFinder.findChildViewById(this, R.id.tv_info_text) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.tv_info_text)
            )
        // The binding's root is this view, not a separate inflated root.
        binding = InfoBlockBinding(this, icon, infoTextView)
    }

    /**
     * Reads and writes the text view held by textProperty.
     */
    var text: CharSequence
        get() = textProperty.text
        set(value) = with(textProperty) {
            text = value
        }

    /**
     * Property initializers and init blocks run top to bottom, so this must stay below the init
     * block; placed above it, binding would still be unassigned.
     */
    private val textProperty: MaterialTextView =
        with(binding.infoTextView) {
            this
        }

    /**
     * Uses a drawable resource ID; the string overload below loads from a source instead.
     */
    fun setIcon(@DrawableRes res: Int) {
        binding.icon.setImageResource(res)
    }

    /**
     * A null source is passed unchanged to loadImage.
     */
    fun setIcon(source: String?) {
        binding.icon.loadImage(source)
    }

    fun setTint(@ColorRes resId: Int) {
        // Replaces the icon's tint with the colour state list resolved from resId, so every state
        // of the icon uses that colour resource.
        binding.icon.imageTintList = AppCompatResources.getColorStateList(context, resId)
    }
}
