/*
 * A list row that inflates its own layout, looks up its child views and bundles them into a
 * binding, then offers setters and getters that go straight to those views. The action row, an
 * ItemList, takes the title, click listener and progress state. The title and message text views
 * take their text. The binding is built once in init, so every accessor can use it without null
 * checks.
 */
package com.qualeto.core.ui.widget.foreign_exchange_transactions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.paging.ViewFinder
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.widget.item.ItemList
import app.ui.helpers.TextViewHelpers.showNonEmptyText
import app.binding.list.IncomeCurPaymentItemBinding

class IncomeCurPaymentItemView(
        context: Context,
        attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned in init before any method can run; if a child view is missing, construction throws
     * instead of leaving this unset.
     */
    val binding: IncomeCurPaymentItemBinding

    init {
        // Inflated without attaching and then added by hand, so the layout's root becomes the only
        // child of this view.
        val view = LayoutInflater.from(context).inflate(2131559007, this, false)
        addView(view)
        // Holds the id of the lookup in progress; each step overwrites it, so the error below
        // names the view that was not found.
        var id = 2131361970
        // Every required child must be present, otherwise the first missing id is reported
        binding = run {
            val actionItem = ViewFinder.findView(view, id) as ItemList?
            if (actionItem != null) {
                id = 2131363004
                val iconView = ViewFinder.findView(view, id) as AppCompatImageView?
                if (iconView != null) {
                    id = 2131363043
                    // This image is only checked for presence and is not handed to the binding.
                    if (ViewFinder.findView(view, id) as AppCompatImageView? != null) {
                        id = 2131364129
                        val labelText = ViewFinder.findView(view, id) as MaterialTextView?
                        if (labelText != null) {
                            id = 2131364369
                            val messageText = ViewFinder.findView(view, id) as MaterialTextView?
                            if (messageText != null) {
                                id = 2131364564
                                val titleText = ViewFinder.findView(view, id) as MaterialTextView?
                                if (titleText != null) {
                                    // The cast throws ClassCastException if the inflated root is
                                    // not a ConstraintLayout.
                                    return@run IncomeCurPaymentItemBinding(
                                            view as ConstraintLayout,
                                            actionItem,
                                            iconView,
                                            labelText,
                                            messageText,
                                            titleText
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; the id is turned into its resource name
            // for the message.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Reads back the text now on screen, whether setTitle or the layout put it there.
     */
    @Suppress("MemberVisibilityCanPrivate")
    val title: String
        get() = binding.titleText.text.toString()

    val message: String
        get() = binding.messageText.text.toString()

    /**
     * These forward to the action ItemList, whose own methods decide how the title, click and
     * progress are shown.
     */
    fun setActionTitle(@StringRes res: Int) {
        binding.actionItem.setTitle(res)
    }

    fun setActionListener(listener: () -> Unit) {
        binding.actionItem.setOnClickListener(listener)
    }

    fun setMessage(message: String) {
        // Goes through showNonEmptyText, while setTitle assigns the string as is.
        binding.messageText.showNonEmptyText(message)
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    fun setVisibleProgressBar(showProgressBar: Boolean) {
        binding.actionItem.setVisibleProgressBar(showProgressBar)
    }
}
