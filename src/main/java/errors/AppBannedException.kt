/*
 * Exception with a fixed message reporting that the application is banned.
 */
package errors

class AppBannedException : BaseException("RuStore application banned")
