// Stand-in for the Datadog Android SDK 1.x class com.datadog.android.log.Logger and its Builder
// (dd-sdk-android, not served by any registry), under the renamed package the project uses. It
// records locally: messages are kept in a bounded in-memory list and nothing is uploaded.
package logs

class SdkLogger private constructor() {

    val records: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    fun log(priority: Int, message: String, throwable: Throwable? = null) {
        if (records.size >= MAX_RECORDS) records.removeAt(0)
        records.add("$priority $message" + (throwable?.let { " ($it)" } ?: ""))
    }

    class Builder {
        fun build() = SdkLogger()
    }

    private companion object {
        const val MAX_RECORDS = 500
    }
}
