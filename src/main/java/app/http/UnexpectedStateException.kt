/*
 * Unchecked exception that carries only the given message.
 */
package app.http

class UnexpectedStateException(message: String) : RuntimeException(message)
