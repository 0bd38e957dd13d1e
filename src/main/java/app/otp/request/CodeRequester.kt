/*
 * Abstracts requesting a code for a phone number, returning an untyped nullable result.
 */
package app.otp.request

interface CodeRequester {
    suspend fun requestCode(phone: String): Any?
}
