/*
 * Immutable level card data; coefficient, date and both minimums may be null.
 */
package app.ui.cards

import java.util.Date

data class LevelCardModel (
    val coefficient: Int?,
    val title: String,
    val description: String,
    val updateAt: Date?,
    val minimumMid: Int?,
    val minimumHigh: Int?
)
