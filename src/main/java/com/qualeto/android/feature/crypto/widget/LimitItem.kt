/*
 * Inflates view_limit_item under this ConstraintLayout and binds ten children, two Group views, a
 * ProgressBar and seven text views, into a LimitItemBinding. The binding is public and the class
 * has no setters, so any change to texts, the indicator or group visibility has to go through it.
 * The only behaviour added here is a click handler on title.
 */
package com.qualeto.android.feature.crypto.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import bindings.LimitItemBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R

class LimitItem(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0, 0) {

    /**
     * Public, unlike most of the sibling widgets, which keep their binding private; this is the
     * only way in to the child views.
     */
    val binding: LimitItemBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_limit_item, this, false)
        addView(view)

        // All ten lookups run in LimitItemBinding's argument order and stop at the first null;
        // e.g. with limit and payAcceptedLimit present but no indicator, the exception names
        // R.id.indicator. Group views are looked up like any other child, so a missing Group also
        // fails construction.
        binding = run {
            // Запоминаем id проверяемой вьюхи для сообщения об ошибке
            var missingId = R.id.limit
            val limit = ViewBindings.findChildViewById<Group>(view, R.id.limit)
            if (limit != null) {
                missingId = R.id.payAcceptedLimit
                val payAcceptedLimit = ViewBindings.findChildViewById<Group>(view, R.id.payAcceptedLimit)
                if (payAcceptedLimit != null) {
                    missingId = R.id.indicator
                    val indicator = ViewBindings.findChildViewById<ProgressBar>(view, R.id.indicator)
                    if (indicator != null) {
                        missingId = R.id.limitTitle
                        val limitTitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.limitTitle)
                        if (limitTitle != null) {
                            missingId = R.id.payAcceptedLimitTitle
                            val payAcceptedLimitTitle =
                                ViewBindings.findChildViewById<MaterialTextView>(view, R.id.payAcceptedLimitTitle)
                            if (payAcceptedLimitTitle != null) {
                                missingId = R.id.limitDescription
                                val limitDescription =
                                    ViewBindings.findChildViewById<MaterialTextView>(view, R.id.limitDescription)
                                if (limitDescription != null) {
                                    missingId = R.id.limitValue
                                    val limitValue =
                                        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.limitValue)
                                    if (limitValue != null) {
                                        missingId = R.id.payAcceptedValue
                                        val payAcceptedValue =
                                            ViewBindings.findChildViewById<MaterialTextView>(view, R.id.payAcceptedValue)
                                        if (payAcceptedValue != null) {
                                            missingId = R.id.payAcceptedDescription
                                            val payAcceptedDescription = ViewBindings.findChildViewById<MaterialTextView>(
                                                view,
                                                R.id.payAcceptedDescription
                                            )
                                            if (payAcceptedDescription != null) {
                                                missingId = R.id.title
                                                val title =
                                                    ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
                                                if (title != null) {
                                                    // The cast requires the layout root to be a
                                                    // ConstraintLayout; any other root type throws
                                                    // ClassCastException here, before the binding
                                                    // exists.
                                                    return@run LimitItemBinding(
                                                        view as ConstraintLayout,
                                                        limit,
                                                        payAcceptedLimit,
                                                        indicator,
                                                        limitTitle,
                                                        payAcceptedLimitTitle,
                                                        limitDescription,
                                                        limitValue,
                                                        payAcceptedValue,
                                                        payAcceptedDescription,
                                                        title
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when the chain did not return; getResourceName turns missingId into its
            // full resource name for the message, e.g. one ending in id/title when only title is
            // absent.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    /**
     * Only title is clickable through this property; limitTitle, payAcceptedLimitTitle and the
     * rest get no handler here. The default {} is not attached because the initializer skips the
     * setter, and each new assignment replaces the previous title handler.
     */
    var onLimitClickListener: (Function0<Unit>) = {}
        set(value) {
            binding.title.setOnClickListener { value() }
            field = value
        }

}
