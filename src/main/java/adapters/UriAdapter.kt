package adapters

import android.net.Uri
import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import mm.n_2

// Адаптер Moshi: Uri читается из строки и записывается строкой
class UriAdapter : k_2<Uri>() {
    override fun a(reader: JsonReader): Uri? = Uri.parse(reader.F0())

    override fun e(writer: n_2, uri: Uri?) {
        // A null Uri hands null to the writer instead of a string.
        writer.h0(uri?.toString())
    }
}
