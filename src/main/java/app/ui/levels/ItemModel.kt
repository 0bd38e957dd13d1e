/*
 * Plain holder of one item's text, enabled flag and image URL. Unlike a data class it has no
 * value-based equals, so instances compare by reference.
 */
package app.ui.levels

class ItemModel (title:String, subtitle:String, description:String, enabled:Boolean, imageUrl:String) {
    val title: String
    val subtitle: String
    val description: String
    val enabled: Boolean
    val imageUrl: String

    init {
        this.title = title
        this.subtitle =subtitle
        this.description = description
        this.enabled = enabled
        this.imageUrl = imageUrl
    }

}
