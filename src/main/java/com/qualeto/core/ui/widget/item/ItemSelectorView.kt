/*
 * Shows a selectable row with a checkbox, an optional remote icon, a title and two descriptions,
 * inflated from item_selector_view. The constructor binds the children, applies the XML attributes
 * through the public setters and then wires clicks. Tapping the container flips the checkbox, and
 * every check change goes to an ItemSelectorCheckListener built with this view. setIcon also moves
 * the title, description and checkbox margins depending on whether an icon is shown.
 * setCheckboxVisibility and setEnabled both write the container's clickability, so whichever runs
 * last decides whether a tap toggles the checkbox.
 */
package com.qualeto.core.ui.widget.item

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.R
import databinding.ItemSelectorViewBinding
import app.ui.helpers.ImageLoader
import app.ui.helpers.TextViewHelpers
import app.ui.helpers.ViewHelper
import app.ui.listeners.ItemSelectorCheckListener

class ItemSelectorView(
    context: Context,
    attrs: AttributeSet,
): ConstraintLayout(context, attrs, DEFAULT_INT) {
    private val binding: ItemSelectorViewBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_selector_view, this, false)
        addView(view)
        binding = bindViews(view)
        val typedAttributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ItemSelectorView, 0, 0
        )
        setTitle(typedAttributes.getString(R.styleable.ItemSelectorView_itemSelectorView_title))
        setDescription(
            typedAttributes.getString(R.styleable.ItemSelectorView_itemSelectorView_description)
        )
        setIconDescription(
            typedAttributes.getString(R.styleable.ItemSelectorView_itemSelectorView_iconDescription)
        )
        setIcon(typedAttributes.getString(R.styleable.ItemSelectorView_itemSelectorView_icon))
        // Set before the change listener is attached, so the initial checked state from XML does
        // not reach ItemSelectorCheckListener.
        binding.checkBox.isChecked =
            typedAttributes.getBoolean(R.styleable.ItemSelectorView_itemSelectorView_isChecked, false)
        typedAttributes.recycle()

        // Flipping isChecked here goes through the checkbox's change listener just like a direct
        // tap on it.
        binding.container.setOnClickListener {
            binding.checkBox.isChecked = !binding.checkBox.isChecked
        }
        binding.checkBox.setOnCheckedChangeListener(ItemSelectorCheckListener(this))
    }

    // Looks up the required child views; a missing one fails with its resource name
    private fun bindViews(view: View): ItemSelectorViewBinding {
        // id follows the lookup in progress, so the exception names the first view not found.
        var id = R.id.checkbox
        val checkBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, id)
        if (checkBox != null) {
            id = R.id.iv_icon
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (icon != null) {
                val layout = view as ConstraintLayout
                id = R.id.tv_selector_description
                val description = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                if (description != null) {
                    id = R.id.tv_selector_icon_description
                    val iconDescription = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                    if (iconDescription != null) {
                        id = R.id.tv_selector_title
                        val title = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                        if (title != null) {
                            id = R.id.view_divider
                            // The divider only has to exist; it is not kept in the binding.
                            if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                // The root layout is passed as both the first and the fourth
                                // argument.
                                return ItemSelectorViewBinding(
                                    layout, checkBox, icon, layout, description, iconDescription, title
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Reads and writes the checkbox directly; a write that changes the state reaches its change
     * listener.
     */
    var isChecked: Boolean
        get() = binding.checkBox.isChecked
        set(value) {
            binding.checkBox.isChecked = value
        }
    /**
     * Hiding the checkbox also makes the container unclickable, so a tap cannot flip a checkbox
     * that is not shown.
     */
    fun setCheckboxVisibility(isVisible: Boolean) = with(binding) {
        checkBox.visibility = if (isVisible) View.VISIBLE else View.GONE
        container.isClickable = isVisible
    }
    fun setDescription(string: String?) = TextViewHelpers.showNonEmptyText(binding.description, string)
    /**
     * Disables the checkbox and title and stops container clicks, and draws the icon in grayscale
     * through a zero-saturation filter while disabled. The two descriptions are left as they are.
     */
    override fun setEnabled(enabled: Boolean) = with(binding) {
        super.setEnabled(enabled)
        checkBox.isEnabled = enabled
        title.isEnabled = enabled
        container.isClickable = enabled
        icon.colorFilter = if (enabled) null
        else ColorMatrixColorFilter(
            ColorMatrix().apply { setSaturation(0f) }
        )
    }
    /**
     * An empty string counts as no icon. With an icon the texts and checkbox use the smaller
     * margin_s and margin_ss offsets; without one they move to margin_ml and margin_m.
     */
    fun setIcon(string: String?) = with(binding) {
        val nonEmptyString = !string.isNullOrEmpty()
        if (nonEmptyString) {
            icon.visibility = View.VISIBLE
            ImageLoader.load(icon, string)
            with(description) {
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = this@ItemSelectorView.resources.getDimensionPixelOffset(R.dimen.margin_s)
                }
            }
            with(title) {
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = this@ItemSelectorView.resources.getDimensionPixelOffset(R.dimen.margin_ss)
                }
            }
            with(checkBox) {
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = this@ItemSelectorView.resources.getDimensionPixelOffset(R.dimen.margin_ss)
                }
            }
        } else {
            ViewHelper.setGone(icon)
            with(description) {
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = this@ItemSelectorView.resources.getDimensionPixelOffset(R.dimen.margin_ml)
                }
            }
            with(title) {
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = this@ItemSelectorView.resources.getDimensionPixelOffset(R.dimen.margin_m)
                }
            }
            with(checkBox) {
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = this@ItemSelectorView.resources.getDimensionPixelOffset(R.dimen.margin_m)
                }
            }
        }
    }
    fun setIconDescription(iconDescription: String?) = TextViewHelpers
        .showNonEmptyText(binding.iconDescription, iconDescription)
    fun setTitle(string: String?) = with(binding.title) { text = string }
    var onCheckListener: (Boolean) -> Unit = {}

    companion object {
        /**
         * Passed as defStyleAttr, so no default style attribute is used.
         */
        const val DEFAULT_INT: Int = 0
    }
}
