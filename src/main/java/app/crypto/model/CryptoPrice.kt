/*
 * Pairs a numeric price with a currency code and a message.
 */
package app.crypto.model

class CryptoPrice(val value: Double, val code: String, val message: String)
