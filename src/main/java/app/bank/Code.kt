/*
 * Two nullable strings plus a selected flag that equals and copy ignore.
 */
package app.bank

data class Code(val kvvo: String?, val title: String?) {
    var selected = false
}
