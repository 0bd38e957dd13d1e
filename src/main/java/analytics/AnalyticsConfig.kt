package analytics

sealed class AnalyticsConfig {

    data object Debug : AnalyticsConfig() {
        /**
         * The getters return the constants below, set when the object initialises.
         */
        override fun appId(): String = appId
        override fun apiKey(): String = apiKey
        override fun environment(): String = environment
        val appId = "YOUR_APP_ID"
        val apiKey = "YOUR_API_KEY"
        /**
         * The only environment value this config gives.
         */
        val environment = "debug"
    }

    abstract fun appId(): String
    abstract fun apiKey(): String
    abstract fun environment(): String
}
