/*
 * Builds a list row by inflating its layout into itself, looking up four required child views and
 * wrapping them in a binding that every setter uses afterwards. The constructor then reads the
 * accountListItem styled attributes and sends each one that is present through the same public
 * setters, so XML and code share one behaviour. A layout without one of those views fails
 * construction with a NullPointerException that names the missing resource id.
 */
package com.qualeto.core.ui.widget.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.R
import app.binding.item.AccountItemBinding
import app.ui.helpers.setVisibleOrGone
import app.ui.listeners.ConditionalClickListener
class AccountListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0, 0) {

    private val binding: AccountItemBinding

    init {
        // Inflating with this as the root attaches the layout's views directly to this
        // ConstraintLayout, which is why the lookups below search this.
        LayoutInflater.from(context).inflate(R.layout.account_item, this)
        val arrowView = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.arrow)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.arrow))
        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon))
        val captionView = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.caption)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.caption))
        val valueView = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.value)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.value))
        binding = AccountItemBinding(this, arrowView, iconView, captionView, valueView)

        // Default style attribute and default style resource are both 0, so only values from the
        // XML element or its style attribute arrive here.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.accountListItem,
            0,
            0,
        ).let {
            val title = it.getString(R.styleable.accountListItem_title)
            val caption = it.getString(R.styleable.accountListItem_caption)
            // hasValue tells an unset attribute apart from one set to false, so the arrow's
            // visibility changes only when the XML sets value_visibility.
            val isValuePresent = it.hasValue(R.styleable.accountListItem_value_visibility)
            val isIconDrawablePresent = it.hasValue(R.styleable.accountListItem_iconDrawableInstance)

            if (title != null) {
                setTitle(title)
            }

            if (caption != null) {
                setContent(caption)
            }

            if (isValuePresent) {
                arrowView.setVisibleOrGone(
                    visible = it.getBoolean(
                        R.styleable.accountListItem_value_visibility,
                        false,
                    )
                )
            }

            // The account circle fallback is reached only if the attribute holds something that is
            // not a resource, because this branch already requires the attribute to be present.
            if (isIconDrawablePresent) {
                setIconRes(
                    it.getResourceId(
                        R.styleable.accountListItem_iconDrawableInstance,
                        R.drawable.icon_font_account_circle,
                    )
                )
            }
            it.recycle()
        }
    }

    fun setContent(content: String?) {
        with(binding.title) {
            text = content
        }
    }

    fun setTitle(title: String?) {
        with(binding.subtitle) {
            text = title
        }
    }

    /**
     * Each call replaces any earlier listener on the item view.
     */
    fun setRootClick(onClick: () -> Unit) {
        binding.item.setOnClickListener(ConditionalClickListener(0, onClick))
    }

    fun setIconRes(@DrawableRes id: Int) {
        binding.icon.setImageResource(id)
    }

}
