/*
 * Extends the title contract with optional description text and an optional left icon.
 */
package app.ui.items

interface DescriptionIconItem : TitledItem {
  val description: String?
  val iconLeft: Int?
}
