package sections

/**
 * A list item type that ui.adapters.ItemTypeMatcher tests for; it only checks `is SectionItem`.
 */
interface SectionItem
