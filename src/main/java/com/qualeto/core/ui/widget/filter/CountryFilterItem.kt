/*
 * Inflates a country row into this frame, binds its views, and shows a country's name next to an
 * optional image. Before the first draw, a one-shot task shrinks the name so that it fits on one
 * line. `setCountry` fills the row, and `setItemClickListener` attaches an action to the row's
 * container.
 */
package com.qualeto.core.ui.widget.filter

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.viewbinding.ViewBindings
import app.binding.item.CountryItemBinding
import app.ui.helpers.gone
import app.ui.helpers.loadImage
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.sbp.global.Country
import com.qualeto.core.ui.R

class CountryFilterItem : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val binding: CountryItemBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.country_item, this, false)
        addView(view)
        // The id of the last looked-up view is reported when a required view is missing.
        var id = 2131362660
        // Same binding pattern as in the rest of the module: the first missing view ends the
        // block, and the last assigned id is named in the exception.
        binding = run {
            val container = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run null
            id = 2131363026
            val photoHolder = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: return@run null
            id = 2131363039
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run null
            id = 2131364208
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run null
            id = 2131364209
            val textView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run null
            CountryItemBinding(view as ConstraintLayout, container, photoHolder, textView).apply {
                val shrinkTextTask = ShrinkTextTask(textView)
                // The task runs once just before the next draw, when the text has been laid out
                // and its line count is available.
                OneShotPreDrawListener.add(textView, shrinkTextTask)
            }
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    class ShrinkTextTask(private val view: MaterialTextView) : Runnable {
        override fun run() {
            shrinkToFit(view)
        }
    }

    fun setCountry(country: Country) {

        // With no image, the photo is removed and the text's left padding drops to zero.
        if (country.imageUrl == null) {
            with(binding) {
                photoHolder.gone()
                textView.setPadding(0, textView.paddingTop, textView.paddingRight, textView.paddingBottom)
            }
        } else {
            with(binding) {
                // With an image, the whole container stays invisible, and only the load's success
                // callback makes it visible again.
                container.visibility = View.INVISIBLE
                photoHolder.visibility = View.VISIBLE
                // The left padding leaves room for the photo shown beside the text.
                textView.setPadding(resources.getDimensionPixelSize(R.dimen.base_spacing_7x), textView.paddingTop, textView.paddingRight, textView.paddingBottom)

                photoHolder.loadImage(
                    country.imageUrl, onSuccess = {
                        container.visibility = View.VISIBLE
                        photoHolder.visibility = View.VISIBLE
                    })
            }
        }
        binding.textView.text = country.name
    }

    fun setItemClickListener(action: () -> Unit) {
        binding.container.setOnClickListener { action() }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * If the text wraps, the size steps down 1 sp at a time from 12 but not below 10; for
         * example, with 2 lines the loop sets 11 and then 10, so 12 itself is never applied. If
         * more or fewer than one line is still reported, as with no lines at all, the view is
         * limited to one line with an ellipsis at the end.
         */
        fun shrinkToFit(view: MaterialTextView) {
            with(view) {
                val shrinkTextSize = { targetSize: Int ->
                    var currentSize = targetSize
                    while (currentSize > 10 && lineCount != 1) {
                        currentSize -= 1
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, currentSize.toFloat())
                    }
                }

                if (lineCount > 1) shrinkTextSize(12)

                if (lineCount != 1) {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
            }
        }

    }
}
