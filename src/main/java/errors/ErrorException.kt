/*
 * BaseException subclass carrying only the caller's message text, with no cause.
 */
package errors

class ErrorException(text: String) : BaseException(text)
