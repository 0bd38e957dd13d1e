package analytics

sealed class AnalyticsConfig {

    data object Debug : AnalyticsConfig() {
        /**
         * The getters return the constants below, set when the object initialises.
         */
        override fun appId(): String = appId
        override fun apiKey(): String = apiKey
        override fun environment(): String = environment
        // A placeholder in the key format AppMetrica accepts (any other text fails its check);
        // this build sends nothing.
        val appId = "00000000-0000-0000-0000-000000000000"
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
