package adapters

import android.net.Uri
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

// Адаптер Moshi: Uri читается из строки и записывается строкой
class UriAdapter : JsonAdapter<Uri>() {
    override fun fromJson(reader: JsonReader): Uri? = Uri.parse(reader.nextString())

    override fun toJson(writer: JsonWriter, uri: Uri?) {
        // A null Uri hands null to the writer instead of a string.
        writer.value(uri?.toString())
    }
}
