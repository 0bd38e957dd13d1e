package app.bridge

interface WalletSource {
    /**
     * Takes no input. Callers receive an untyped result and cast it themselves.
     */
    suspend fun loadWallet(): Any
}
