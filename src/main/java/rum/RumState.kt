/*
 * Holds process-wide RUM state: a concurrent cache, an enabled flag that starts false, and a
 * replaceable logger.
 */
package rum

import logging.RumHelper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object RumState {

    @JvmField
    val cache = ConcurrentHashMap<String, Any>()

    @JvmField
    val enabled = AtomicBoolean(false)

    @JvmField
    var logger:RumEventLogger = RumHelper(2)
}
