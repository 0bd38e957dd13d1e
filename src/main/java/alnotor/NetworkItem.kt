/*
 * Holds one network entry as a code plus a display description.
 */
package alnotor

data class NetworkItem(val code: String, val description: String)
