/*
 * Binds a moderator-comment row for documents. create inflates the row, and bind fills the comment
 * view's subtitle from the item's comment and sets a fixed notification icon at its start.
 */
package ru.fendatia.cbr.internal.core.presentation.base.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.data.listener.CBRIconHandler
import ru.fendatia.cbr.core.widget.CBRModeratorCommentView
import ru.fendatia.cbr.internal.core.common.CoreRegistry
import ru.fendatia.cbr.internal.core.common.contextCharSequence
import ru.fendatia.cbr.internal.core.presentation.base.adapter.AdapterItem
import ru.fendatia.cbr.internal.core.presentation.base.adapter.BaseViewHolder
import ru.fendatia.cbr.internal.core.presentation.base.adapter.DocumentsModeratorCommentViewItem

internal class ModeratorCommentViewHolder(
    itemView: View
) : BaseViewHolder<AdapterItem>(itemView) {

    override fun bind(
        item: AdapterItem,
        itemCount: Int
    ) {
        val commentView = itemView
        // The row is left untouched unless the item is a DocumentsModeratorCommentViewItem and the
        // root view is a CBRModeratorCommentView. Passing both checks lets the code below use them
        // as those types.
        when {
            item !is DocumentsModeratorCommentViewItem -> return
            commentView !is CBRModeratorCommentView -> return
        }

        commentView.run {
            // A null comment assigns null, replacing whatever subtitle an earlier bind set.
            subtitle = item.moderatorComment?.run { contextCharSequence(context) }
            iconStart =
                CoreRegistry.getIconHandler().onResolveIcon(getContext(), CBRIconHandler.CBRCommonIcons.NOTIFY.getImageName())
        }
    }

    companion object {
        fun create(
            root: ViewGroup
        ): ModeratorCommentViewHolder =
            ModeratorCommentViewHolder(
                LayoutInflater.from(root.context)
                    .inflate(R.layout.cbr_layout_status_documents_moderator_comment_item, root, false)
            )
    }
}
