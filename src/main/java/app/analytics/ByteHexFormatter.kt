package app.analytics

import java.util.Locale

// Formats a byte as two lowercase hex digits.
class ByteHexFormatter : (Byte) -> String {

    override fun invoke(byte: Byte): String {
        // Negative bytes print as unsigned, e.g. 10 gives "0a" and -1 gives "ff". Locale.US keeps
        // the digits ASCII.
        return String.format(Locale.US, "%02x", byte)
    }

    companion object {

        val formatter = ByteHexFormatter()
    }
}
