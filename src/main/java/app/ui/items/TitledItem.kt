/*
 * Root contract the other item interfaces extend: a single nullable title.
 */
package app.ui.items

interface TitledItem {
  val title: String?
}
