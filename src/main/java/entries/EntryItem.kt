package entries

/**
 * A list item type that ui.adapters.ItemTypeMatcher tests for; it only checks `is EntryItem`.
 */
interface EntryItem
