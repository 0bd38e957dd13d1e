/*
 * Converts EventResponse.SignDocumentsDigitalSignature.Details to and from a JSON object with two
 * required keys: "documents", an array of Document entries, and "process_kind", an enum value.
 * Each value goes to an adapter Moshi supplies, and the list adapter is built for the
 * parameterized type. fromJson accepts the keys in any order, rejects a null or missing value for
 * either, and only then builds Details; toJson writes documents first, then process_kind.
 */
package com.qualeto.android.data.network.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class EventResponse_SignDocumentsDigitalSignature_DetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<EventResponse.SignDocumentsDigitalSignature.Details>() {
    /**
     * Index 1 is the JSON key "process_kind", which maps to the Kotlin property processKind, so
     * errors for it carry both spellings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("documents", "process_kind")

    private val documentsAdapter: JsonAdapter<List<EventResponse.SignDocumentsDigitalSignature.Document>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, EventResponse.SignDocumentsDigitalSignature.Document::class.java),
            emptySet(),
            "documents",
        )

    /**
     * The adapter Moshi returns for this enum type decides how a string becomes a ProcessKind
     * constant and what happens with an unknown string.
     */
    private val processKindAdapter: JsonAdapter<EventResponse.SignDocumentsDigitalSignature.Details.ProcessKind> =
        moshi.adapter(
            EventResponse.SignDocumentsDigitalSignature.Details.ProcessKind::class.java,
            emptySet(),
            "processKind",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(EventResponse.SignDocumentsDigitalSignature.Details)"

    override fun fromJson(reader: JsonReader): EventResponse.SignDocumentsDigitalSignature.Details {
        var documents: List<EventResponse.SignDocumentsDigitalSignature.Document>? = null
        var processKind: EventResponse.SignDocumentsDigitalSignature.Details.ProcessKind? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty array is accepted and yields an empty list; only null is rejected.
                    documents = documentsAdapter.fromJson(reader)
                    if (documents == null) {
                        throw Util.unexpectedNull("documents", "documents", reader)
                    }
                }
                1 -> {
                    processKind = processKindAdapter.fromJson(reader)
                    if (processKind == null) {
                        // unexpectedNull takes the property name first and the JSON name second,
                        // so the message shows processKind alongside process_kind.
                        throw Util.unexpectedNull("processKind", "process_kind", reader)
                    }
                }
            }
        }
        reader.endObject()
        // For example, {"documents": []} with no process_kind gets through the loop and then
        // throws missingProperty for processKind here.
        return EventResponse.SignDocumentsDigitalSignature.Details(
            documents = documents ?: throw Util.missingProperty(
                "documents",
                "documents",
                reader
            ),
            processKind = processKind ?: throw Util.missingProperty(
                "processKind",
                "process_kind",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: EventResponse.SignDocumentsDigitalSignature.Details?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("documents")
        documentsAdapter.toJson(writer, value.documents)
        writer.name("process_kind")
        processKindAdapter.toJson(writer, value.processKind)
        writer.endObject()
    }
}
