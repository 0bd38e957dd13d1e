/*
 * Declares writing a byte array, with a Boolean result from each write.
 */
package feature.storage

interface DataWriter {
    public fun write(data: ByteArray): Boolean
}
