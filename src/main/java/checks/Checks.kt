/*
 * Tells, for a receiver of any type, whether it is non-null.
 */
package checks

fun Any?.isNotNull(): Boolean = this != null
