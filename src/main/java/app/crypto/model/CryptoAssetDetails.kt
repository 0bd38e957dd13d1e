/*
 * Holds a title, subtitle and text; as a plain class, equality compares references.
 */
package app.crypto.model

class CryptoAssetDetails(
    val title: String,
    val subtitle: String,
    val text: String,
    list: ArrayList<String>
)
