/*
 * Binds a moderation status row with an optional result icon, a title and an HTML comment whose
 * links go to the onLinkClicked callback. The three child views are looked up once at creation.
 * Any of them may be missing from the layout, and then that part is skipped on every bind. Items
 * that are not a ModeratorCommentViewItem are ignored.
 */
package ru.fendatia.cbr.internal.core.presentation.base.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.data.listener.CBRIconHandler
import ru.fendatia.cbr.core.widget.CBRStepState
import ru.fendatia.cbr.core.widget.setStepState
import ru.fendatia.cbr.internal.core.setHTML
import ru.fendatia.cbr.internal.core.common.CoreRegistry
import ru.fendatia.cbr.internal.core.common.contextText
import ru.fendatia.cbr.internal.core.common.iconsVisible
import ru.fendatia.cbr.internal.core.presentation.base.adapter.AdapterItem
import ru.fendatia.cbr.internal.core.presentation.base.adapter.BaseViewHolder
import ru.fendatia.cbr.internal.core.presentation.base.adapter.ModeratorCommentViewItem

internal class StatusViewHolder(
    itemView: View,
    onLinkClicked: (url: String) -> Unit
) : BaseViewHolder<AdapterItem>(itemView) {

    private val statusIcon = itemView.findViewById<ImageView>(R.id.cbr_status_icon)
    private val commentView = itemView.findViewById<TextView>(R.id.cbr_status_comment)
    private val titleView = itemView.findViewById<TextView>(R.id.cbr_status_title)

    init {
        // Link handling is set up once per holder rather than per bind, because onLinkClicked does
        // not change between items.
        commentView?.let {
            commentView.setHTML(onLinkClicked)
        }
    }

    override fun bind(
        item: AdapterItem, itemCount: Int
    ) {
        when {
            item !is ModeratorCommentViewItem -> return
        }

        val state = item.state
        statusIcon?.run {
            // The icon is shown only when the item carries a state.
            iconsVisible(state != null)
            // APPROVED maps to the success icon and REJECTED to the failure icon. Any other state,
            // or null, gives no drawable, which also clears an icon left by an earlier bind.
            val resultIcon = when (state) {
                CBRStepState.APPROVED -> CoreRegistry.getIconHandler()
                    .onResolveIcon(context, CBRIconHandler.CBRResultIcons.SUCCESS.getImageName())
                CBRStepState.REJECTED -> CoreRegistry.getIconHandler()
                    .onResolveIcon(context, CBRIconHandler.CBRResultIcons.FAILURE.getImageName())
                else -> null
            }

            setImageDrawable(resultIcon)
            // A missing state is applied as INIT.
            setStepState(item.state ?: CBRStepState.INIT)
        }

        titleView?.run {
            contextText(this, item.moderationTitle)
        }

        commentView?.run {
            contextText(this, item.moderationComment)
        }
    }

    companion object {
        fun create(
            root: ViewGroup,
            onLinkClicked: (url: String) -> Unit
        ): StatusViewHolder {
            return StatusViewHolder(
                LayoutInflater.from(root.context).inflate(R.layout.cbr_layout_moderator_comment_item, root, false),
                onLinkClicked
            )
        }
    }
}
