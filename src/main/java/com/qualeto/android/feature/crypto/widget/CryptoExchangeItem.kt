/*
 * Inflates view_crypto_exchange_item under this ConstraintLayout and binds frontIcon, amount and
 * description into a FragmentFlEmailBinding, while rightArrow and loader are only required to
 * exist. The amount setter also switches the description's visibility, so the two texts share one
 * slot: description appears only when there is no amount. The root click handler is installed
 * through ItemListClickListener once it is assigned.
 */
package com.qualeto.android.feature.crypto.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.FragmentFlEmailBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import app.ui.helpers.ImageLoader
import app.ui.helpers.TextViewHelpers
import app.ui.helpers.ViewHelper
import app.ui.listeners.ItemListClickListener

class CryptoExchangeItem(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0, 0) {

    private val binding: FragmentFlEmailBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_crypto_exchange_item, this, false)
        addView(view)

        // rightArrow and loader are looked up only to fail construction when absent; neither is
        // stored, so nothing in this class can change them later. With frontIcon present but
        // rightArrow missing, the exception names R.id.rightArrow.
        binding = run {
            // Запоминаем id проверяемой вьюхи для сообщения об ошибке
            var missingId = R.id.frontIcon
            val frontIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.frontIcon)
            if (frontIcon != null) {
                missingId = R.id.rightArrow
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.rightArrow) != null) {
                    missingId = R.id.amount
                    val amount = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.amount)
                    if (amount != null) {
                        missingId = R.id.description
                        val description = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.description)
                        if (description != null) {
                            missingId = R.id.loader
                            if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.loader) != null) {
                                return@run FragmentFlEmailBinding(
                                    view as ConstraintLayout,
                                    frontIcon,
                                    amount,
                                    description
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
     * Not attached until assigned, since the initializer bypasses the setter; the view receives
     * the wrapped handler before the field is updated.
     */
    var onRootClickListener: (Function0<Unit>) = {}
        set(value) {
            binding.rootView.setOnClickListener(ItemListClickListener(1, value))
            field = value
        }


    fun setAmount(amountStr: String?) {
        // For amountStr null or "", description is visible; for "0.5" it is gone, and in both
        // cases the value is handed to showNonEmptyText for amount.
        ViewHelper.setVisibleOrGone(binding.description, amountStr.isNullOrEmpty())
        TextViewHelpers.showNonEmptyText(binding.amount, amountStr)
    }

    fun setDescription(description: String?) {
        binding.description.text = description
    }

    fun setIcon(icon: String?) {
        // A null URL falls back to the ic_bank_dollar_icon drawable resource.
        ImageLoader.load(binding.frontIcon, icon ?: R.drawable.ic_bank_dollar_icon)
    }

}
