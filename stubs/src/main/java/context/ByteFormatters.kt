// Stand-in for the byte-to-hex formatter the Datadog Android SDK 1.x uses for its SDK instance id
// (dd-sdk-android, not served by any registry), under the renamed package the project uses.
package context

object ByteFormatters {
    /** Two lower-case hex digits per byte. */
    val HEX: (Byte) -> CharSequence = { "%02x".format(it) }
}
