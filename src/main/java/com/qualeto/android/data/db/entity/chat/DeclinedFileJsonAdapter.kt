package com.qualeto.android.data.db.entity.chat

import com.qualeto.android.data.db.entity.file.HiceFile
import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2
import mm.n_2

class DeclinedFileJsonAdapter(moshi: o_2) : k_2<DeclinedFile>() {

    /**
     * Each name's position is its branch number in a(); reorder these and the when branches must
     * follow.
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a(
        "file",
        "reason",
    )

    private val fileAdapter: k_2<HiceFile?> = moshi.b(
        HiceFile::class.java,
        emptySet(),
        "file",
    )

    private val reasonAdapter: k_2<String?> = moshi.b(
        String::class.java,
        emptySet(),
        "reason",
    )

    override fun a(reader: JsonReader): DeclinedFile {
        // Keys absent from the input leave these null; no key is required.
        var file: HiceFile? = null
        var reason: String? = null

        reader.t0()

        while (reader.hasNext()) {
            when (reader.v(options)) {
                0 -> file = fileAdapter.a(reader)
                1 -> reason = reasonAdapter.a(reader)
                -1 -> {
                    // Names outside options reach this branch and assign nothing, so extra keys
                    // don't fail parsing.
                    reader.C()
                    reader.G()
                }
            }
        }

        reader.i1()

        return DeclinedFile(
            file,
            reason,
        )
    }

    override fun e(writer: n_2, DeclinedFile: DeclinedFile?) {
        // A null value throws rather than writing JSON null.
        if (DeclinedFile == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        // Both names are always passed to the writer, even for null values.
        writer.u("file")
        fileAdapter.e(writer, DeclinedFile.file)
        writer.u("reason")
        reasonAdapter.e(writer, DeclinedFile.reason)
        writer.m()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(DeclinedFile)") }
}
