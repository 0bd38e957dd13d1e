/*
 * Adds an optional image URL and an optional integer placeholder to titled items.
 */
package app.ui.items

interface PlaceholderImageItem : TitledItem {
  val imageUrl: String?
  val imagePlaceholder: Int?
}
