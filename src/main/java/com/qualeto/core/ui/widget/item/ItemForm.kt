/*
 * Builds a form row inside a FrameLayout by inflating a ConstraintLayout child and binding its
 * icon, left icon, logo, two captions, title and text. The constructor applies the itemForm styled
 * attributes through the public setters, and the icon and logo share one slot: showing either one
 * hides the other, and each adjusts the title's top padding and the text's bottom padding. setLogo
 * runs after setIcon in init, so a logo attribute wins over an icon attribute. The start margin is
 * applied after the left icon so that its default and target field match the left icon's
 * visibility.
 */
package com.qualeto.core.ui.widget.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.R
import databinding.ItemFormBinding
import app.ui.helpers.loadImage
import app.ui.helpers.setGone
import app.ui.helpers.TextViewHelpers.showNonEmptyText
import app.ui.listeners.ItemFormClickListener
class ItemForm @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs, 0) {

    companion object {
        private const val INITIAL_VALUE = 0
    }

    private val binding: ItemFormBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with attachToRoot false and then calling addView makes the inflated layout a
        // single child of this FrameLayout, and all lookups below search that child.
        val view = inflater.inflate(R.layout.item_form, this, false)
        addView(view)

        // The barrier is only checked for presence: construction throws if the layout lacks it,
        // and the result is not kept.
        ViewBindings.findChildViewById<Barrier>(view, R.id.barrier)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.barrier))
        // The cast requires the layout root to be a ConstraintLayout; setLeftCaptionWidth and
        // setStartMargin depend on this when they cast child params to
        // ConstraintLayout.LayoutParams.
        val layout = view as ConstraintLayout
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon))
        val leftIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.leftIcon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.leftIcon))
        val logo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.logo)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.logo))
        val leftCaption = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.leftCaption)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.leftCaption))
        val rightCaption = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.rightCaption)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rightCaption))
        val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        val text = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text))

        binding = ItemFormBinding(layout, layout, icon, leftIcon, logo, leftCaption, rightCaption, title, text)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.itemForm,
            0,
            0,
        ).let {
            // These setters run even for absent attributes, so null text empties the views and
            // null drawables hide the icon, left icon and logo.
            setTitle(value = it.getString(R.styleable.itemForm_title))
            setText(value = it.getString(R.styleable.itemForm_text))
            setLeftIcon(drawable = it.getDrawable(R.styleable.itemForm_leftIcon))
            // When both icon and logo are set, setLogo runs last and leaves the logo visible with
            // zero padding; with only an icon, the null logo just hides the logo view.
            setIcon(drawable = it.getDrawable(R.styleable.itemForm_icon))
            setLogo(drawable = it.getDrawable(R.styleable.itemForm_logo))
            setLeftCaption(caption = it.getString(R.styleable.itemForm_leftCaption))
            setRightCaption(caption = it.getString(R.styleable.itemForm_rightCaption))
            // Example: with no startMargin and no leftIcon, the default is
            // quadruple_margin_standard stored in goneStartMargin; with a leftIcon it is
            // double_margin_standard stored in leftMargin.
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
            // Each style guard keeps the layout's own appearance when its attribute is unset; a
            // fallback id is used only if the attribute holds a non-resource value.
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
            if (it.hasValue(R.styleable.itemForm_captionTextStyle)) {
                setCaptionTextStyle(
                    style = it.getResourceId(
                        R.styleable.itemForm_captionTextStyle,
                        R.style.TextAppearance_Bank_Text_Super_Content_Grey
                    )
                )
            }
            // The default 0 is never used because this branch requires the attribute; the value
            // must be a color resource id, since setCaptionTextColor resolves it with
            // context.getColor.
            if (it.hasValue(R.styleable.itemForm_captionTextColor)) {
                setCaptionTextColor(
                    id = it.getResourceId(R.styleable.itemForm_captionTextColor, 0)
                )
            }
            // The width is read as a plain integer and applied in pixels; the default 0 means
            // match constraints.
            setLeftCaptionWidth(
                value = it.getInt(R.styleable.itemForm_leftCaptionWidth, INITIAL_VALUE)
            )
            it.recycle()
        }
    }

    /**
     * Assigning the edited params back triggers a new layout pass for the left caption.
     */
    private fun setLeftCaptionWidth(@Px value: Int) {
        with(binding.leftCaption) {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = value
            }
        }
    }

    fun getText(): String = binding.text.text.toString()

    /**
     * Returns the text and both captions in that order; the title is not included.
     */
    fun getTextViews(): List<TextView> {
        return listOf(binding.text, binding.leftCaption, binding.rightCaption)
    }

    fun getTitle(): String = binding.title.text.toString()

    /**
     * Takes a color resource id, not an ARGB value, and gives both captions the same resolved
     * color.
     */
    fun setCaptionTextColor(@ColorRes id: Int) {
        val color = context.getColor(id)

        binding.apply {
            leftCaption.setTextColor(color)
            rightCaption.setTextColor(color)
        }
    }

    /**
     * Both captions always get the same appearance; a later setCaptionTextColor overrides the
     * color the style set.
     */
    fun setCaptionTextStyle(@StyleRes style: Int) {
        binding.apply {
            leftCaption.setTextAppearance(style)
            rightCaption.setTextAppearance(style)
        }
    }

    /**
     * Passing the current values for the other sides keeps them, so only the title's top padding
     * and the text's bottom padding change here.
     */
    fun setIcon(drawable: Drawable?) {
        if (drawable != null) {
            val logo = binding.logo
            val itemIcon = binding.icon
            // Showing an icon always hides the logo, so only one of the two is visible at a time.
            logo.setGone()

            with(itemIcon) {
                isVisible = true
                setImageDrawable(drawable)
            }

            with(binding.title) {
                setPadding(
                    paddingLeft,
                    resources.getDimensionPixelOffset(R.dimen.last_quarter_margin_standard),
                    paddingRight,
                    paddingBottom
                )
            }

            with(binding.text) {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    resources.getDimensionPixelOffset(R.dimen.item_form_text_padding_bottom)
                )
            }
        } else {
            // The null branch leaves the logo's visibility as it was and removes the padding added
            // when an icon was shown.
            binding.icon.setGone()

            with(binding.title) {
                setPadding(
                    paddingLeft,
                    0,
                    paddingRight,
                    paddingBottom
                )
            }

            with(binding.text) {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    0
                )
            }
        }
    }

    fun setLeftCaption(caption: String?) {
        binding.leftCaption.showNonEmptyText(text = caption)
    }

    fun setLeftIcon(drawable: Drawable?) {
        with(binding.leftIcon) {
            isVisible = drawable != null
            setImageDrawable(drawable)
        }
    }

    /**
     * URL overload: null or empty hides only the logo; otherwise the icon is hidden and the image
     * is loaded, while title and text padding stay as they were, unlike the Drawable overload.
     */
    fun setLogo(url: String?) {
        if (url.isNullOrEmpty()) {
            binding.logo.setGone()
        } else {
            val icon = binding.icon
            val itemLogo = binding.logo
            icon.setGone()
            itemLogo.isVisible = true
            itemLogo.loadImage(url = url)
        }
    }

    /**
     * The listener goes on the binding's container, and each call replaces any earlier one; the
     * callback receives no View.
     */
    fun setOnClickListener(listener: () -> Unit) {
        binding.container.setOnClickListener(ItemFormClickListener(0, listener))
    }

    fun setRightCaption(caption: String?) {
        binding.rightCaption.showNonEmptyText(text = caption)
    }

    /**
     * Null leaves the params untouched. With leftIcon visible the value goes to leftMargin,
     * otherwise to goneStartMargin. Visibility is read at call time, so call again after changing leftIcon.
     */
    fun setStartMargin(@Px marginStart: Int?) {
        marginStart?.let {
            with(binding.title) {
                // The cast depends on the title's parent being the ConstraintLayout from the
                // inflated layout.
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
     * Every call also sets the text's highlight color to R.color.green.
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

    fun setTitleTextStyle(@StyleRes style: Int) {
        binding.title.setTextAppearance(style)
    }

    /**
     * Drawable overload: showing a logo hides the icon and sets the title's top padding and the
     * text's bottom padding to 0, undoing what setIcon added; null hides only the logo.
     */
    fun setLogo(drawable: Drawable?) {
        if (drawable != null) {
            val icon = binding.icon
            val itemLogo = binding.logo
            icon.setGone()
            itemLogo.isVisible = true
            itemLogo.setImageDrawable(drawable)

            with(binding.title) {
                setPadding(
                    paddingLeft,
                    0,
                    paddingRight,
                    paddingBottom
                )
            }

            with(binding.text) {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    0
                )
            }
        } else {
            binding.logo.setGone()
        }
    }

}
