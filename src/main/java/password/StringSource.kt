/*
 * Single-method interface for anything that produces a string on invoke, such as
 * PasswordGenerator.
 */
package password

fun interface StringSource {
    operator fun invoke(): String
}
