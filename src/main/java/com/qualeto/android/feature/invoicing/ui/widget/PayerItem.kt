/*
 * Compound view that inflates its own layout into itself, looks up the child views it needs and
 * keeps them in a binding that the setters and listener properties use. Every required child is
 * looked up once at construction, and a missing one stops construction with a NullPointerException
 * naming the resource. Click handlers are lambdas held in properties: assigning one attaches a
 * listener to the matching child. The text setters write straight into the child text views.
 */
package com.qualeto.android.feature.invoicing.ui.widget

import com.qualeto.android.R
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import app.ui.helpers.TextViewHelpers
import invoicingbinding.UfkFragmentBinding

class PayerItem(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0, 0) {

    private val binding: UfkFragmentBinding

    init {
        // Inflated with this as the parent and attached, so the lookups below search the children
        // just added.
        inflate(context, R.layout.ufk_fragment, this)

        // Returns Nothing, so it can sit on the right of each ?: and leave every looked-up view
        // non-null.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        val imageViewRefresh = ViewBindings.findChildViewById<ImageView>(this, R.id.refresh_image)
            ?: missingView(R.id.refresh_image)
        val infoButton = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.infoButton)
            ?: missingView(R.id.infoButton)
        val titleButton = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.refresh_button)
            ?: missingView(R.id.refresh_button)
        // Only checked for presence; the result is not passed into the binding.
        ViewBindings.findChildViewById<MaterialTextView>(this, R.id.budgetLevelTextView)
            ?: missingView(R.id.budgetLevelTextView)
        val counterTextView = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.counterTextView)
            ?: missingView(R.id.counterTextView)
        val infoTextView = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.infoTextView)
            ?: missingView(R.id.infoTextView)
        val sumView = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.sumView)
            ?: missingView(R.id.sumView)
        val textButton = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.text_button)
            ?: missingView(R.id.text_button)

        binding = UfkFragmentBinding(
            this,
            imageViewRefresh,
            infoButton,
            titleButton,
            counterTextView,
            infoTextView,
            sumView,
            textButton
        )
    }

    /**
     * No click listener exists until the property is first assigned. The installed listener reads
     * the property at click time, so it always calls the latest lambda.
     */
    var onClickListenerTitle: () -> Unit = {}
        set(value) {
            field = value
            with(binding) {
                titleButton.setOnClickListener {
                    onClickListenerTitle.invoke()
                }
            }
        }
    /**
     * Same pattern as the title listener, attached to infoButton.
     */
    var onClickListenerInfo: () -> Unit = {}
        set(value) {
            field = value
            with(binding) {
                infoButton.setOnClickListener {
                    onClickListenerInfo.invoke()
                }
            }
        }
    /**
     * Same pattern, attached to the refresh image.
     */
    var onClickListenerReload: () -> Unit = {}
        set(value) {
            field = value
            with(binding) {
                imageViewRefresh.setOnClickListener {
                    onClickListenerReload.invoke()
                }
            }
        }

    /**
     * The counter goes through TextViewHelpers.showText, while the other setters assign text
     * directly.
     */
    fun setCounter(value: String) = with(binding) {
        with(TextViewHelpers) { counterTextView.showText(value) }
    }

    fun setTitle(value: String) = with(binding) {
        textButton.text = value
    }

    fun setSum(value: String) = with(binding) {
        sumView.text = value
    }

    fun setInfo(value: String) = with(binding) {
        infoTextView.text = value
    }
}
