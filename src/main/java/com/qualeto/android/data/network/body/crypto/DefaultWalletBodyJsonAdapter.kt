package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import mm.n_2
import om.b_2

class DefaultWalletBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DefaultWalletBody>() {
    /**
     * Only set_default maps to a field; its index 0 matches the branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("set_default")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "setDefault")

    override fun fromJson(reader: JsonReader): DefaultWalletBody {
        var setDefault: Boolean? = null

        reader.t0()
        while (reader.hasNext()) {
            when (reader.v(options)) {
                -1 -> {
                    reader.C()
                    reader.G()
                }
                0 -> {
                    setDefault = booleanAdapter.fromJson(reader)
                    if (setDefault == null) {
                        throw b_2.l("setDefault", "set_default", reader)
                    }
                }
            }
        }
        reader.i1()
        // An empty object reaches here with setDefault still null and throws; there is no implicit
        // false.
        if (setDefault == null) {
            throw b_2.f("setDefault", "set_default", reader)
        }
        return DefaultWalletBody(
                setDefault = setDefault
        )
    }

    override fun toJson(writer: n_2, value_: DefaultWalletBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.u("set_default")
        booleanAdapter.toJson(writer, value_.setDefault)
        writer.m()
    }

    /**
     * 39 = 21 for "GeneratedJsonAdapter(" + 17 for "DefaultWalletBody" + 1 for ")".
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(DefaultWalletBody)") }
}
