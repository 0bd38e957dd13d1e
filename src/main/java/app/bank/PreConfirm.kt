/*
 * Pairs optional pre-confirmation data with an optional stan string.
 */
package app.bank

data class PreConfirm(val data: PreConfirmData?, val stan: String?)
