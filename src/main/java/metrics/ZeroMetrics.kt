/*
 * Metrics whose total and count are always zero.
 */
package metrics

class ZeroMetrics : Metrics {
    override fun getTotal(): Long {
        return 0
    }

    override fun getCount(): Long {
        return 0
    }
}
