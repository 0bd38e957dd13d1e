/*
 * A year value whose mutable selected flag stays outside data-class equality and hashing.
 */
package app.calendar.model

data class YearItem(val year: Int) {
    var selected = false
}
