/*
 * Reads the IntentUsedOperation payload, which may arrive as a JSON array of operations or as a
 * single operation object, and wraps it in Error.IntentUsed.IntentUsedOperation; writing is a
 * no-op.
 */
package app.json

import com.qualeto.android.data.network.adapter.DateAdapter
import com.qualeto.android.data.network.adapter.EnumTypeAdapters
import com.qualeto.android.data.network.response.operation.OperationResponse
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OperationListJsonAdapter : JsonAdapter<Error.IntentUsed.IntentUsedOperation>() {

    /**
     * Private Moshi with the shared enum and date adapters, used only to decode OperationResponse
     * values.
     */
    private val moshi: Moshi = Moshi.Builder()
        .add(EnumTypeAdapters())
        .add(DateAdapter())
        .build()

    override fun fromJson(reader: JsonReader): Error.IntentUsed.IntentUsedOperation? =
        when (reader.peek()) {
            // An array goes through a List<OperationResponse> adapter built from a parameterized
            // type, because a raw List class carries no element type; the decoded list fills the
            // responses argument.
            JsonReader.Token.BEGIN_ARRAY ->
                Error.IntentUsed.IntentUsedOperation(
                    responses = moshi.adapter<List<OperationResponse>>(
                        Types.newParameterizedType(List::class.java, OperationResponse::class.java)
                    ).fromJson(reader)
                )

            // A single object fills the first constructor argument instead of responses; any other
            // token is skipped and gives null.
            JsonReader.Token.BEGIN_OBJECT ->
                Error.IntentUsed.IntentUsedOperation(
                    moshi.adapter(OperationResponse::class.java).fromJson(reader)
                )

            else -> { reader.skipValue(); null }
        }

    override fun toJson(writer: JsonWriter, value: Error.IntentUsed.IntentUsedOperation?) {
        // Only reading is supported; nothing is written.
    }
}
