/*
 * Holds a title and a StringComponent2 description for the details of a header.
 */
package app.crypto.model

import app.model.StringComponent2

data class HeaderDetails(
    val title: String,
    val description: StringComponent2
)
