/*
 * Callback that receives a progress value for a key, such as a file id.
 */
package app.network

interface ValueReporter {
    fun report(
        key: String,
        progress: Float
    )
}
