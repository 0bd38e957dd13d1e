/*
 * Builds a form row whose icon, left icon, description, title and text views are inflated into
 * this layout and bundled into a public binding. The constructor reads the itemForm styled
 * attributes and applies them through the public setters in a fixed order: text and icons first,
 * then the start margin, then optional text styles and the description width. The order matters
 * because both the start margin's default and the layout field it is written to depend on whether
 * the left icon became visible in the step before.
 */
package com.qualeto.core.ui.widget.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.R
import databinding.ExtendedItemFormBinding
import app.ui.helpers.setGone
import app.ui.helpers.TextViewHelpers.showNonEmptyText
class ExtendedItemForm @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        private const val INITIAL_VALUE = 0
    }

    /**
     * Public, so callers can reach child views the setters do not cover; it is assigned once in
     * init.
     */
    val binding: ExtendedItemFormBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.extended_item_form, this)
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon))
        val leftIcon = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.leftIcon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.leftIcon))
        val description = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.description)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.description))
        val title = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        val text = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.text)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text))
        binding = ExtendedItemFormBinding(this, icon, leftIcon, description, title, text)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.itemForm,
            0,
            0,
        ).let {
            // These setters run even when an attribute is absent, so a missing title or text
            // becomes null and leaves the view empty, and a missing icon hides its view.
            setTitle(value = it.getString(R.styleable.itemForm_title))
            setText(value = it.getString(R.styleable.itemForm_text))
            setIcon(drawable = it.getDrawable(R.styleable.itemForm_icon))
            setLeftIcon(drawable = it.getDrawable(R.styleable.itemForm_leftIcon))
            setDescription(caption = it.getString(R.styleable.itemForm_leftCaption))
            // Example: with no startMargin attribute and no leftIcon drawable, the left icon is
            // gone, so the default is quadruple_margin_standard and it lands in goneStartMargin;
            // with a leftIcon it is double_margin_standard written to leftMargin.
            setStartMargin(
                marginStart = it.getDimensionPixelSize(
                    R.styleable.itemForm_startMargin, context
                        .resources
                        .getDimensionPixelSize(
                            if (binding.leftIcon.isVisible) R.dimen.double_margin_standard
                            else R.dimen.quadruple_margin_standard
                        )
                )
            )
            // The hasValue guards keep the layout's own text appearance when no style attribute is
            // set; the fallback style is used only if the attribute holds a non-resource value.
            if (it.hasValue(R.styleable.itemForm_titleTextStyle)) {
                setTitleTextStyle(
                    style = it.getResourceId(
                        R.styleable.itemForm_titleTextStyle,
                        R.style.TextAppearance_Bank_Subheading_Bold
                    )
                )
            }
            if (it.hasValue(R.styleable.itemForm_textStyle)) {
                setTextStyle(
                    style = it.getResourceId(
                        R.styleable.itemForm_textStyle,
                        R.style.TextAppearance_Bank_Text_Super_Content_XS
                    )
                )
            }
            // getInt reads leftCaptionWidth as a plain integer, not a dimension, and it is applied
            // as a pixel width; the default 0 means match constraints inside a ConstraintLayout.
            setDescriptionHeight(
                value = it.getInt(R.styleable.itemForm_leftCaptionWidth, INITIAL_VALUE)
            )
            it.recycle()
        }
    }

    /**
     * Writes the width, not the height, of the description view; assigning layoutParams again
     * makes the view request a new layout.
     */
    private fun setDescriptionHeight(@Px value: Int) {
        with(binding.description) {
            layoutParams = (layoutParams as LayoutParams).apply {
                width = value
            }
        }
    }

    /**
     * After setText(null) this returns an empty string, not null.
     */
    fun getText(): String = binding.text.text.toString()

    fun getTitle(): String = binding.title.text.toString()

    fun setDescription(caption: String?) {
        binding.description.showNonEmptyText(text = caption)
    }

    /**
     * A null drawable hides the icon but keeps its old image; a later non-null call makes it
     * visible and replaces the image.
     */
    fun setIcon(drawable: Drawable?) {
        if (drawable != null) {
            with(binding.icon) {
                isVisible = true
                setImageDrawable(drawable)
            }
        } else {
            binding.icon.setGone()
        }
    }

    /**
     * Unlike setIcon, the drawable is always assigned, so null both hides the view and clears its
     * image.
     */
    fun setLeftIcon(drawable: Drawable?) {
        with(binding.leftIcon) {
            isVisible = drawable != null
            setImageDrawable(drawable)
        }
    }

    /**
     * Takes a callback without parameters and ignores the clicked View; each call replaces the
     * root's earlier listener.
     */
    fun setOnClickListener(listener: () -> Unit) {
        binding.root.setOnClickListener {
            listener()
        }
    }

    /**
     * Null leaves the params untouched. With leftIcon visible the value goes to leftMargin,
     * otherwise to goneStartMargin. Visibility is read at call time, so call again after changing leftIcon.
     */
    fun setStartMargin(@Px marginStart: Int?) {
        marginStart?.let {
            with(binding.title) {
                // Assigning the edited params back makes the title request a new layout, so the
                // margin takes effect.
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    if (binding.leftIcon.isVisible) {
                        leftMargin = it
                    } else {
                        goneStartMargin = it
                    }
                }
            }
        }
    }

    fun setText(value: String?) {
        binding.text.setText(value)
    }

    /**
     * The text appearance sets the text's look from the style, and then the highlight color for
     * selected text is set to R.color.green on every call.
     */
    fun setTextStyle(@StyleRes style: Int) {
        with(binding.text) {
            setTextAppearance(style)
            setHighlightColor(context.getColor(R.color.green))
        }
    }

    fun setTitle(value: String?) {
        binding.title.setText(value)
    }

    /**
     * Unlike setTextStyle, this leaves the title's highlight color as it was.
     */
    fun setTitleTextStyle(@StyleRes style: Int) {
        binding.title.setTextAppearance(style)
    }

}
