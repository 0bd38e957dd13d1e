/*
 * Reports a total and a count, both as Long values.
 */
package metrics

interface Metrics {
    fun getTotal(): Long
    fun getCount(): Long
}
