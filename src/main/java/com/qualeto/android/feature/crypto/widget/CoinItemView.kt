/*
 * Inflates view_coin_item under this ConstraintLayout, binds its five required children into a
 * CoinItemBinding in init, and exposes one setter per child: four write text directly and the icon
 * goes through ImageLoader. Nothing is kept beyond the binding, and no listeners are set.
 */
package com.qualeto.android.feature.crypto.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.CoinItemBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import app.ui.helpers.ImageLoader

class CoinItemView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0, 0) {

    private val binding: CoinItemBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_coin_item, this, false)
        addView(view)

        // Children are checked in the order they are passed to CoinItemBinding, and the first
        // absent one stops the chain; if only title is missing, the exception names R.id.title. A
        // layout root that is not a ConstraintLayout fails the cast instead.
        binding = run {
            // Запоминаем id проверяемой вьюхи для сообщения об ошибке
            var missingId = R.id.frontIcon
            val frontIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.frontIcon)
            if (frontIcon != null) {
                missingId = R.id.amount
                val amount = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.amount)
                if (amount != null) {
                    missingId = R.id.description
                    val description = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.description)
                    if (description != null) {
                        missingId = R.id.rate
                        val rate = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.rate)
                        if (rate != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
                            if (title != null) {
                                return@run CoinItemBinding(
                                    view as ConstraintLayout,
                                    frontIcon,
                                    amount,
                                    description,
                                    rate,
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

    /**
     * The text setters pass the value straight through; a null value leaves the TextView empty.
     */
    fun setAmount(amount: String?) {
        binding.amount.text = amount
    }

    fun setDescription(description: String?) {
        binding.description.text = description
    }

    /**
     * The URL string, null included, is handed to ImageLoader unchanged; no fallback drawable is
     * supplied here, unlike the icon setters of the other item views.
     */
    fun setIcon(icon: String?) {
        ImageLoader.load(binding.frontIcon, icon)
    }

    fun setRate(rate: String?) {
        binding.rate.text = rate
    }

    fun setTitle(title: String?) {
        binding.title.text = title
    }

}
