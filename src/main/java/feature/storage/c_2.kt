package feature.storage

interface c_2 {
    public fun a(event: Any)
    /**
     * The callback receives two untyped values, either of which may be null.
     */
    public fun b(callback: (Any?, Any?) -> Unit)
}
