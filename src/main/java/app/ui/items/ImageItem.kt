/*
 * Adds an optional image URL to the titled-item contract.
 */
package app.ui.items

interface ImageItem : TitledItem {
  val imageUrl: String?
}
