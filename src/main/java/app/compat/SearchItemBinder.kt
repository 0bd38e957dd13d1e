/*
 * Fills a list item from a SearchItem: the title, capped at two lines, then a main and a secondary
 * description. Each description is built from a string prefix, a space, and the text passed
 * through highlightQuery with the current query. The query lambda runs at bind time, once for each
 * non-null description. Payloads are ignored, so each bind redraws the whole row and resets the
 * click listener to report holder.item.
 */
package app.compat

import android.text.SpannableStringBuilder
import app.ui.helpers.highlightQuery
import app.ui.store.DelegateViewHolder
import colors.ContextColors
import binding.ItemListBinding
import search.SearchItem

/**
 * Заполняет элемент списка с подсветкой совпадений поискового запроса.
 */
class SearchItemBinder(
    private val holder: DelegateViewHolder<SearchItem, ItemListBinding>,
    private val query: () -> String,
    private val onClick: (SearchItem) -> Unit,
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        val itemList = holder.binding.itemList
        itemList.setTitleMaxLines(2)
        itemList.setTitle(holder.item.title)
        val context = holder.itemView.context
        val mainPrefix = SpannableStringBuilder(context.getString(2132019201)).append(" ")
        val mainText = holder.item.description
        val mainBuilder = mainPrefix.append(
            if (mainText != null) {
                highlightQuery(mainText, query(), ContextColors.getColor(itemList.context, 2131296271), arrayOf(" "))
            } else {
                ""
            }
        )
        val description = holder.item.description
        // A null or empty description hides the main line; the prefix-only builder made for a null
        // description is discarded.
        itemList.setMainDescription(if (description.isNullOrEmpty()) null else mainBuilder)
        val secondaryPrefix = SpannableStringBuilder(context.getString(2132019203)).append(" ")
        val secondaryText = holder.item.secondaryDescription
        val secondaryBuilder = secondaryPrefix.append(
            if (secondaryText != null) {
                highlightQuery(secondaryText, query(), ContextColors.getColor(itemList.context, 2131296271), arrayOf(" "))
            } else {
                ""
            }
        )
        val secondary = holder.item.secondaryDescription
        // The secondary line needs non-empty text and isSecondaryVisible exactly true; a null flag
        // hides the line.
        itemList.setSecondaryDescription(
            if (!secondary.isNullOrEmpty() && holder.item.isSecondaryVisible == true) secondaryBuilder else null
        )
        itemList.setOnClickListener { onClick(holder.item) }
    }
}
