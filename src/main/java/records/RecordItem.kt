package records

/**
 * The list item type the item-type matchers (ui.adapters.ItemTypeMatcher,
 * app.factory.SelectableItemTypeMatcher) test for; they only check `is RecordItem`.
 */
interface RecordItem
