/*
 * Reads and writes the four string fields of ImexOrderInfo, all through one shared Moshi String
 * adapter. fromJson accepts the keys in any order and skips unknown ones. It throws a Moshi
 * JsonDataException when a known key's value comes back from the adapter as null, and also when a
 * key never appears. toJson writes all four keys in a fixed order.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.wss.WssNotificationResponse.CyneNixImexOrderAccepted.ImexOrderInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import app.db.DbHelpers

class WssNotificationResponse_CyneNixImexOrderAccepted_ImexOrderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ImexOrderInfo>() {
    /**
     * Option indices follow this order: operation_id 0, transfer_link 1, success_redirect_link 2,
     * fail_redirect_link 3; reordering the list would shift which when branch below handles each
     * key.
     */
    val options = JsonReader.Options.of("operation_id", "transfer_link", "success_redirect_link",
            "fail_redirect_link")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "operationId")

    public override fun toString() = DbHelpers.buildPrefixed(92, "GeneratedJsonAdapter(WssNotificationResponse.CyneNixImexOrderAccepted.ImexOrderInfo)")

    public override fun toJson(writer: JsonWriter, value: ImexOrderInfo?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("operation_id")
        stringAdapter.toJson(writer, value.operationId)
        writer.name("transfer_link")
        // The Kotlin property link is written under the JSON key transfer_link, which is the key
        // branch 1 reads back.
        stringAdapter.toJson(writer, value.link)
        writer.name("success_redirect_link")
        stringAdapter.toJson(writer, value.successRedirectLink)
        writer.name("fail_redirect_link")
        stringAdapter.toJson(writer, value.failRedirectLink)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): ImexOrderInfo {
        var operationId: String? = null
        var link: String? = null
        var successRedirectLink: String? = null
        var failRedirectLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so skipName and then
                    // skipValue discard the whole pair; for example, in
                    // {"operation_id":"a","x":1,...} the key x and its 1 are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // unexpectedNull names both the Kotlin property and the JSON key, so a key that is
                // present with a null value is reported differently from one that is absent.
                0 -> operationId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("operationId", "operation_id", reader)
                1 -> link = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("link", "transfer_link", reader)
                2 -> successRedirectLink = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("successRedirectLink",
                                "success_redirect_link", reader)
                3 -> failRedirectLink = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("failRedirectLink",
                                "fail_redirect_link", reader)
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so the whole object is consumed before the
        // first missing field throws; the checks run in argument order, starting with operationId.
        return ImexOrderInfo(
                operationId = operationId ?: throw Util.missingProperty("operationId", "operation_id", reader),
                link = link ?: throw Util.missingProperty("link", "transfer_link", reader),
                successRedirectLink = successRedirectLink
                        ?: throw Util.missingProperty("successRedirectLink", "success_redirect_link", reader),
                failRedirectLink = failRedirectLink
                        ?: throw Util.missingProperty("failRedirectLink", "fail_redirect_link", reader)
        )
    }
}
