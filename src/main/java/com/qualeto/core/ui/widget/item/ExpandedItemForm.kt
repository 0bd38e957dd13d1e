/*
 * Builds a list-item row by inflating a layout directly into this ConstraintLayout, binding its
 * icon, title, description and two caption views, and then configuring them from ExpandedItemForm
 * attributes through the same public setters that callers use later. Title and text are read and
 * written straight through the bound views, so those views hold the only state. Binding must be
 * assigned before any setter runs, since every setter goes through it.
 */
package com.qualeto.core.ui.widget.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.R

import databinding.ExpandedItemFormBinding

import app.ui.helpers.gone
import app.ui.helpers.TextViewHelpers.setOptionalText
class ExpandedItemForm @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs, defaultValue) {

    val binding: ExpandedItemFormBinding
    /**
     * Setting null clears the title; the getter returns the view's text converted to a string,
     * never null.
     */
    var title: String?
        get() = binding.title.text.toString()
        set(title) = binding.title.run { this.text = title }

    var text: String?
        get() = binding.description.text.toString()
        set(text) = binding.description.run { this.text = text }

    fun setIcon(drawable: Drawable?) {
        binding.icon.run {
            // A non-null drawable makes the icon visible and shows it; null hides the icon through
            // gone().
            drawable?.let {
                visibility = View.VISIBLE
                setImageDrawable(it)
            } ?: gone()
        }
    }

    /**
     * The left caption is the content_bottom view and the right caption is the content_top view.
     */
    fun setLeftCaption(caption: String?) {
        binding.contentBottom.run { setOptionalText(caption) }
    }

    fun setRightCaption(caption: String?) {
        binding.contentTop.run { setOptionalText(caption) }
    }

    /**
     * Takes a plain lambda and adapts it to a click listener on binding.root, dropping the
     * clicked-view argument.
     */
    fun setOnClickListener(listener: () -> Unit) {
        binding.root.setOnClickListener { listener() }
    }

    fun setStartMargin(marginStart: Int?) {
        // Null leaves all margins unchanged. Otherwise the same left margin goes to description,
        // title and the left caption, while the icon and right caption keep theirs. Each of these
        // children must have margin layout params or the cast throws, and reassigning layoutParams
        // makes the change take effect.
        marginStart?.let { start ->
            binding.description.run {
                val params: ViewGroup.MarginLayoutParams =
                    this@run.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = start
                this@run.layoutParams = params
            }
            binding.title.run {
                val params: ViewGroup.MarginLayoutParams =
                    this@run.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = start
                this@run.layoutParams = params
            }
            binding.contentBottom.run {
                val params: ViewGroup.MarginLayoutParams =
                    this@run.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = start
                this@run.layoutParams = params
            }
        }
    }

    fun setTitleTextStyle(@StyleRes style: Int) {
        binding.title.setTextAppearance(style)
    }

    fun setTextStyle(@StyleRes style: Int) {
        binding.description.run {
            setTextAppearance(style)
            // The colour is set after the text appearance, so any highlight colour in that style
            // is replaced by key_info_selector.
            highlightColor = context.getColor(R.color.key_info_selector)
        }
    }

    // Applies the value as the left caption's layout width
    private fun setLeftCaptionHeight(value: Int) {
        binding.contentBottom.run {
            // With the default of 0 read in init, the width becomes ConstraintLayout's
            // MATCH_CONSTRAINT, so the caption is sized by its constraints.
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.width = value
            layoutParams = params
        }
    }

    init {
        // The inflated children are attached to this view, so the lookups below search this view
        // itself.
        LayoutInflater.from(context).inflate(R.layout.expanded_item_form, this)

        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.icon)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.icon))
            )
        val contentBottomView = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.content_bottom)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.content_bottom))
            )
        val contentTopView = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.content_top)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.content_top))
            )
        val titleView = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.title)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.title))
            )
        val descriptionView = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.description)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.description))
            )
        this.binding = ExpandedItemFormBinding(
            this,
            iconView,
            contentBottomView,
            contentTopView,
            titleView,
            descriptionView
        )

        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ExpandedItemForm, defaultValue, defaultValue
        )
        // Attributes are read by index: 1 title, 0 text, 7 icon, 2 and 4 captions; missing ones
        // arrive as null.
        title = typedArray.getString(1)
        text = typedArray.getString(0)
        setIcon(typedArray.getDrawable(7))
        setLeftCaption(typedArray.getString(2))
        setRightCaption(typedArray.getString(4))
        // A value is always passed here, falling back to the medium margin dimension, so the null
        // branch of setStartMargin is never taken during construction.
        setStartMargin(
            typedArray.getDimensionPixelSize(
                10,
                context.resources.getDimensionPixelSize(R.dimen.margin_padding_size_medium)
            )
        )

        // Each text style is applied only when its attribute is set; the fallback style matters
        // only if the attribute holds no resource reference.
        if (typedArray.hasValue(12)) {
            setTitleTextStyle(
                typedArray.getResourceId(12, R.style.QualeToTypography_D30)
            )
        }
        if (typedArray.hasValue(11)) {
            setTextStyle(
                typedArray.getResourceId(11, R.style.QualeToTypography_BodyText_Large)
            )
        }
        setLeftCaptionHeight(typedArray.getInt(3, 0))
        typedArray.recycle()
    }

    companion object {

        const val defaultValue = 0
    }
}
