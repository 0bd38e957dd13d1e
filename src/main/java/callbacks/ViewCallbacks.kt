/*
 * Callbacks for view start, stop and messages, plus a token getter.
 */
package callbacks

interface ViewCallbacks {
    fun onStart()
    fun onStop()
    fun onMessage(message: String)
    fun getToken(): String
}
