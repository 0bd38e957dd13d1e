/*
 * Reacts to a tapped address suggestion: a complete address goes to the presenter, an incomplete
 * one is written into the search field so the user can keep typing.
 */
package card.address.selection

import databinding.AddressSelectionBinding
import app.order.SuggestionAddress
import com.qualeto.android.ui.fragment.card_account.management.issue.order.address.AddressSelectionFragment

class AddressSearchHandler(
    private val binding: AddressSelectionBinding,
    private val fragment: AddressSelectionFragment
) : Function2<SuggestionAddress, String, Unit> {
    override fun invoke(suggestion: SuggestionAddress, query: String) {
        // An incomplete address first completes the search text instead of being selected
        val isSelected = when {
            // A house or block number makes the suggestion complete enough to select.
            suggestion.house != null || suggestion.block != null -> true
            // A null search text never matches, so it falls through to completion.
            query.trim() == binding.toolbar.getSearchText()?.trim() -> true
            else -> {
                // The trailing space and cursor at the end let the user type the house number
                // straight after the street.
                binding.toolbar.setSearchText((suggestion.street ?: query) + " ")
                binding.toolbar.moveCursorToEnd()
                false
            }
        }

        if (!isSelected) return

        val presenter = fragment.presenter
        presenter.onAddressSelected(suggestion)
    }
}
