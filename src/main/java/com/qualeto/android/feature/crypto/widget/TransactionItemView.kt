/*
 * Inflates view_transaction_item under this ConstraintLayout and binds backIcon, rightIcon and
 * three text views into an IncomeCurPaymentItemBinding. Setters write into those children:
 * subtitle and title directly, description through showNonEmptyText, and both icons through
 * ImageLoader, the left one from either a URL or a drawable id. No click handling is set up here.
 */
package com.qualeto.android.feature.crypto.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.list.IncomeCurPaymentItemBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import app.ui.helpers.ImageLoader
import app.ui.helpers.TextViewHelpers

class TransactionItemView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0, 0) {

    private val binding: IncomeCurPaymentItemBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_transaction_item, this, false)
        addView(view)

        // The first absent child in the order backIcon, rightIcon, description, subtitle, title
        // ends the chain; with only subtitle missing, the exception names R.id.subtitle.
        binding = run {
            // Запоминаем id проверяемой вьюхи для сообщения об ошибке
            var missingId = R.id.backIcon
            val backIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.backIcon)
            if (backIcon != null) {
                missingId = R.id.rightIcon
                val rightIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.rightIcon)
                if (rightIcon != null) {
                    missingId = R.id.description
                    val description = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.description)
                    if (description != null) {
                        missingId = R.id.subtitle
                        val subtitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.subtitle)
                        if (subtitle != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
                            if (title != null) {
                                return@run IncomeCurPaymentItemBinding(
                                    view as ConstraintLayout,
                                    backIcon,
                                    rightIcon,
                                    description,
                                    subtitle,
                                    title
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    fun setDescription(description: String?) {
        // Unlike subtitle and title, description goes through showNonEmptyText rather than a plain
        // text assignment.
        TextViewHelpers.showNonEmptyText(binding.description, description)
    }

    fun setLeftIcon(icon: String?) {
        // No fallback drawable: a null URL is passed on to ImageLoader as is, as it is for the
        // right icon.
        ImageLoader.load(binding.backIcon, icon)
    }

    fun setRightIcon(icon: String?) {
        ImageLoader.load(binding.rightIcon as ShapeableImageView, icon)
    }

    fun setSubtitle(subtitle: String?) {
        binding.subtitle.text = subtitle
    }

    fun setTitle(title: String?) {
        binding.title.text = title
    }

    /**
     * Non-null drawable-id overload of setLeftIcon; an Int argument resolves here, while a URL or
     * null resolves to the String? overload.
     */
    fun setLeftIcon(icon: Int) {
        ImageLoader.load(binding.backIcon, icon)
    }

}
