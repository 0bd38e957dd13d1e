package com.qualeto.android.data.network.body.chat

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** Sending a chat message: the body the app posts is written with the names the back end reads. */
class MessageBodyJsonTest {
    private val adapter = Moshi.Builder().build().adapter(MessageBody::class.java)

    @Test
    fun writesAndReadsTheMessageBody() {
        val json = adapter.toJson(MessageBody("hello", listOf("f1", "f2"), null))
        assertEquals("""{"text":"hello","file_ids":["f1","f2"]}""", json)
        assertEquals(MessageBody("hi", null, "close"), adapter.fromJson("""{"text":"hi","intent":"close","x":1}"""))
    }
}
