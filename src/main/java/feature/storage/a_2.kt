package feature.storage

interface a_2 {
    /**
     * Reports the outcome of writing the given bytes as a Boolean.
     */
    public fun write(data: ByteArray): Boolean
}
