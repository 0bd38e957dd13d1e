/*
 * Reads a commission restriction whose JSON is either a bare number or an amount object, and wraps
 * the result in Error.Restrictions.Commission; writing is a no-op.
 */
package app.json

import com.qualeto.android.data.network.adapter.DateAdapter
import com.qualeto.android.data.network.adapter.EnumTypeAdapters
import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CommissionJsonAdapter : JsonAdapter<Error.Restrictions.Commission>() {

    private val moshi: Moshi = Moshi.Builder()
        .add(EnumTypeAdapters())
        .add(DateAdapter())
        .build()

    override fun fromJson(reader: JsonReader): Error.Restrictions.Commission? =
        when (reader.peek()) {
            // A bare number such as 150.5 becomes AmountResponse(null, 150.5), so the first field
            // stays unset.
            JsonReader.Token.NUMBER -> Error.Restrictions.Commission(
                AmountResponse(null, reader.nextDouble())
            )
            JsonReader.Token.BEGIN_OBJECT -> Error.Restrictions.Commission(
                moshi.adapter(AmountResponse::class.java).fromJson(reader)
            )
            else -> {
                // Skipping consumes a string, null or array whole, so the reader stays aligned for
                // the enclosing object, and the caller gets null.
                reader.skipValue()
                null
            }
        }

    override fun toJson(writer: JsonWriter, value: Error.Restrictions.Commission?) {
        // Only reading is supported; nothing is written.
    }
}
