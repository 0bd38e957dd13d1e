/*
 * Inflates view_sum under this ConstraintLayout and binds its currencyIcon and chain images and
 * its amount text into a public ConstraintTextHolder. There are no setters or listeners, so all
 * content changes go through binding.
 */
package com.qualeto.android.feature.crypto.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.list.ConstraintTextHolder
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R

class SumWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0, 0) {

    /**
     * Public, so holders of a SumWidget reach the three children directly.
     */
    val binding: ConstraintTextHolder

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_sum, this, false)
        addView(view)

        // Lookups stop at the first absent child; e.g. with currencyIcon found but no chain, the
        // exception names R.id.chain. The layout root must be a ConstraintLayout for the cast to
        // succeed.
        binding = run {
            // Запоминаем id проверяемой вьюхи для сообщения об ошибке
            var missingId = R.id.currencyIcon
            val currencyIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.currencyIcon)
            if (currencyIcon != null) {
                missingId = R.id.chain
                val chain = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.chain)
                if (chain != null) {
                    missingId = R.id.amount
                    val amount = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.amount)
                    if (amount != null) {
                        return@run ConstraintTextHolder(
                            view as ConstraintLayout,
                            currencyIcon,
                            chain,
                            amount,
                            0
                        )
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

}
