package app.order

/**
 * Address suggestions for plastic delivery. A null list stays null.
 */
data class SuggestionsAddress(val suggestions: List<SuggestionAddress>?)
