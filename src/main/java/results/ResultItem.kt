package results

/**
 * A list item type that ui.adapters.ItemTypeMatcher tests for; it only checks `is ResultItem`.
 */
interface ResultItem
