/*
 * Binds a document step row. create inflates the row and keeps an optional callback, and each bind
 * fills the title, subtitle, start icon and step state from a DocumentViewItem. Clickable items
 * get an end icon and a click listener that hands the item's document to the callback; other items
 * have the listener removed.
 */
package ru.fendatia.cbr.internal.core.presentation.base.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.data.listener.CBRIconHandler
import ru.fendatia.cbr.core.widget.CBRStepView
import ru.fendatia.cbr.core.widget.setStepState
import ru.fendatia.cbr.internal.core.common.contextCharSequence
import ru.fendatia.cbr.internal.core.data.model.Document
import ru.fendatia.cbr.internal.core.presentation.base.adapter.AdapterItem
import ru.fendatia.cbr.internal.core.presentation.base.adapter.BaseViewHolder
import ru.fendatia.cbr.internal.core.presentation.base.adapter.DocumentViewItem
import ru.fendatia.cbr.internal.core.presentation.helper.CBRThemeResolver

internal class StatusDocumentViewHolder(
    itemView: View,
    private val callback: ((Document) -> Unit)?
) : BaseViewHolder<AdapterItem>(itemView) {

    override fun bind(
        item: AdapterItem, itemCount: Int
    ) {
        when {
            item !is DocumentViewItem -> return
        }
        // Rows whose root is not a CBRStepView are left as they are.
        val stepView = itemView as? CBRStepView ?: return

        stepView.run {
            val localTitle = item.title.contextCharSequence(context)
            title = localTitle
            // Blank fallback when the resolved title is empty
            if (localTitle.isEmpty()) {
                // An empty resolved title is replaced by three spaces, so the title is never set
                // to an empty string.
                title = "   "
            }
            subtitle = item.subtitle?.run { contextCharSequence(context) }
            iconStart = item.getIcon(context)
            setStepState(item.state)
            // This is reset before the clickable branch, so a recycled row that showed an end icon
            // loses it when bound to a non-clickable item.
            iconEnd = null
        }

        if (item.isClickable) {
            // The listener captures this bind's item; with a null callback a click does nothing.
            itemView.setOnClickListener {
                if (callback == null) {
                    return@setOnClickListener
                }
                callback.invoke(item.typeInfo.document)
            }

            stepView.run {
                // Prefers the MORE drawable from the theme and falls back to DISCLOSURE when the
                // first lookup returns null.
                val drawable = CBRThemeResolver
                    .resolveThemeDrawable(context, CBRIconHandler.CBRCommonIcons.MORE.getImageName())
                    ?: CBRThemeResolver.resolveThemeDrawable(context, CBRIconHandler.CBRCommonIcons.DISCLOSURE.getImageName())

                iconEnd = drawable
            }
        } else {
            // Removes any listener a recycled holder kept from a clickable item.
            itemView.setOnClickListener(null)
        }
    }

    companion object {
        fun create(
            root: ViewGroup,
            callback: ((Document) -> Unit)?
        ): StatusDocumentViewHolder {
            return StatusDocumentViewHolder(
                LayoutInflater.from(root.context)
                    .inflate(R.layout.cbr_layout_status_document_item, root, false),
                callback
            )
        }
    }
}
