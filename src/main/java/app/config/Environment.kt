package app.config

class Environment {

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
        return "Environment(baseUrl=https://api.finapp.example/, cardBaseUrl=https://cards-api.cardissuer.example/, cryptoBaseUrl=https://api.cryptoservice.example/, c2cBaseUrl=https://pay.best2pay.net/, wssBaseUrl=wss://api.finapp.example/)"
    }
}
