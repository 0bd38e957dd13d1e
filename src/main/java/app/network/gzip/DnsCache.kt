/*
 * Caches OkHttp DNS results per host name for a fixed time to live. On each fresh hit it rotates
 * the cached list by one, so the next lookup starts with a different address. Map access is locked
 * on the map itself, but the system lookup runs outside the lock, so concurrent misses for one
 * host may both resolve it. A NullPointerException from the system resolver is rethrown as
 * UnknownHostException.
 */
package app.network.gzip

import java.net.InetAddress
import java.net.UnknownHostException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import okhttp3.Dns

class DnsCache : Dns {

    val ttl: Duration = DEFAULT_TTL

    val cache = mutableMapOf<String, ResolvedHost>()

    // Fresh cached addresses are served in rotation; otherwise the host is resolved and cached again.
    override fun lookup(hostname: String): List<InetAddress> {
        synchronized(cache) {
        val resolved = cache[hostname]
        if (resolved != null) {
            val addresses = resolved.addresses
            val age = (System.nanoTime() - resolved.timestamp).toDuration(DurationUnit.NANOSECONDS)
            if (age < ttl && addresses.isNotEmpty()) {
                // With cached addresses [a, b, c], one hit turns the list into [b, c, a] and
                // returns a copy, so callers never hold the cached list.
                val address = if (addresses.isEmpty()) null else addresses.removeAt(0)
                if (address != null) {
                    addresses.add(address)
                }
                return ArrayList(addresses)
            }
        }
        }
        val addrs = try {
            InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            val error = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            error.initCause(e)
            throw error
        }
        synchronized(cache) {
            cache[hostname] = ResolvedHost(hostname, ArrayList(addrs))
        }
        return addrs
    }

    data class ResolvedHost(
        val hostname: String,
        val addresses: ArrayList<InetAddress>
    ) {
        /**
         * Set when the entry is built, that is, when the lookup result is stored.
         */
        val timestamp: Long = System.nanoTime()
    }

    companion object {
        val DEFAULT_TTL: Duration = 30.toDuration(DurationUnit.MINUTES)
    }
}
