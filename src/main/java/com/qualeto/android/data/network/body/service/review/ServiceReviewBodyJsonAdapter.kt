/*
 * Reads and writes a ServiceReviewBody as a JSON object with five snake_case keys. Reading walks
 * the object once, matches each key against the options table and hands its value to a per-type
 * adapter built from the Moshi instance at construction. Writing emits every key in a fixed order.
 * Only proposed_qualities is required, so it alone can fail a read, either when it is present as
 * null or when it is absent.
 */
package com.qualeto.android.data.network.body.service.review

import com.qualeto.android.data.network.response.service.ServiceEvaluationInfoResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Converts [ServiceReviewBody] objects to JSON and back.
 */
class ServiceReviewBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceReviewBody>() {
    /**
     * Key order here fixes the indexes selectName returns, so it must match the when branches in
     * fromJson: account_number is 0 and tips_amount is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_number", "mark", "proposed_qualities", "comment", "tips_amount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountNumber")
    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON value can land in
     * the nullable mark.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "mark")
    private val qualitiesListAdapter: JsonAdapter<List<ServiceEvaluationInfoResponse.ServiceQualityTypeObject>> = moshi.adapter(Types.newParameterizedType(List::class.java, ServiceEvaluationInfoResponse.ServiceQualityTypeObject::class.java), emptySet(), "personalQualities")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "tipsAmount")

    /**
     * A later duplicate of a key overwrites the earlier one. For {"mark":5,"extra":1}, mark
     * becomes 5, extra takes the -1 branch and is skipped, and the read then fails because
     * proposed_qualities never appeared.
     */
    override fun fromJson(reader: JsonReader): ServiceReviewBody {
        var accountNumber: String? = null
        var mark: Int? = null
        var personalQualities: List<ServiceEvaluationInfoResponse.ServiceQualityTypeObject>? = null
        var comment: String? = null
        var tipsAmount: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountNumber = stringAdapter.fromJson(reader)
                1 -> mark = integerAdapter.fromJson(reader)
                2 -> personalQualities = qualitiesListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personalQualities", "proposed_qualities", reader)
                3 -> comment = stringAdapter.fromJson(reader)
                4 -> tipsAmount = doubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is consumed first, then its whole value, including any nested
                    // object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ServiceReviewBody(
            accountNumber = accountNumber,
            mark = mark,
            personalQualities = personalQualities ?: throw Util.missingProperty("personalQualities", "proposed_qualities", reader),
            comment = comment,
            tipsAmount = tipsAmount
        )
    }

    /**
     * Writes all five names even when a value is null; whether those nulls reach the output is
     * left to the writer and the field adapters.
     */
    override fun toJson(writer: JsonWriter, value_: ServiceReviewBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("mark")
        integerAdapter.toJson(writer, value_.mark)
        writer.name("proposed_qualities")
        qualitiesListAdapter.toJson(writer, value_.personalQualities)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.name("tips_amount")
        doubleAdapter.toJson(writer, value_.tipsAmount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ServiceReviewBody)"
}
