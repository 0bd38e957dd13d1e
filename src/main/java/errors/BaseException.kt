/*
 * Base unchecked exception for the app's errors, built from a message, a cause, or both.
 */
package errors

open class BaseException : RuntimeException {
    constructor(msg: String) : super(msg)
    constructor(throwable: Throwable) : super(throwable)
    constructor(msg: String, throwable: Throwable) : super(msg, throwable)
}
