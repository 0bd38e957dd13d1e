/*
 * Exception with a fixed message reporting that the user is banned.
 */
package errors

class UserBannedException : BaseException("RuStore user banned")
