/*
 * Contract with one method that reports whether the implementer is currently active.
 */
package ui.check

interface Flagged  {
    fun isActive(): Boolean
}
