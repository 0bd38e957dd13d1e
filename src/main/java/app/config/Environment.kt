package app.config

class Environment {

    // The back-end URLs, from the app's setting (backend.properties), read when the app starts.
    val baseUrl: String = setting("base_url", "qualeto.backend")
    val cardBaseUrl: String = setting("cards_url", "qualeto.backend")
    val cryptoBaseUrl: String = setting("crypto_url", "qualeto.backend")
    val c2cBaseUrl: String = setting("c2c_url", "qualeto.backend")
    val wssBaseUrl: String = setting("wss_url", "qualeto.backend.ws")

    /**
     * Every Environment equals every other one, whatever its identity.
     */
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other !is Environment) {
                false
            } else {
                true
            }
        } else {
            true
        }
    }

    /**
     * Constant because all instances are equal, which keeps equals and hashCode consistent.
     */
    override fun hashCode(): Int {
        return 2032279604
    }

    override fun toString(): String {
        return "Environment(baseUrl=$baseUrl, cardBaseUrl=$cardBaseUrl, cryptoBaseUrl=$cryptoBaseUrl, c2cBaseUrl=$c2cBaseUrl, wssBaseUrl=$wssBaseUrl)"
    }

    private companion object {
        val properties = java.util.Properties().apply {
            Environment::class.java.getResourceAsStream("/backend.properties")?.use { load(it) }
        }

        // A system property (set by tests to the port the back-end stand-in bound) wins over the file.
        fun setting(key: String, override: String): String =
            System.getProperty(override) ?: properties.getProperty(key)
                ?: error("backend.properties has no $key")
    }
}
