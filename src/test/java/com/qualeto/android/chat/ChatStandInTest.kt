package com.qualeto.android.chat

import app.api.ChatApi
import app.network.errors.ErrorMapper
import com.qualeto.android.data.network.body.chat.MessageBody
import com.qualeto.android.data.network.body.chat.SeenMessagesBody
import com.qualeto.android.home.HomeStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub
import standin.backend.Store

/** Chat with the bank (area 16): the app's ChatApi and its models against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatStandInTest {
    private lateinit var api: ChatApi

    @Before
    fun start() {
        BackendStub.start(0)
        api = HomeStandIn.retrofit(HomeStandIn.signIn()).create(ChatApi::class.java)
    }

    @After
    fun stop() = BackendStub.stop()

    // open the chat, send a text message and see it in the list with the manager's answer
    @Test
    fun sentTextComesBackInTheList() = runBlocking {
        val sent = api.sendMessage(MessageBody("Hello bank", null, null)).body()!!.transform()
        assertEquals("Hello bank", sent.text)
        val page = api.getMessages(null, null, null).body()!!.transform()
        assertEquals(BackendStub.store().chatWelcomeText, page.chat!!.defaultMessage)
        val messages = page.messages!!
        assertEquals(listOf(sent.messageId, sent.messageId!! + 1), messages.map { it.messageId })
        assertEquals(listOf(true, false), messages.map { it.fromClient })
        // after_id gives only the newer messages
        assertEquals(1, api.getMessages(sent.messageId, null, null).body()!!.messages!!.size)
    }

    // send a file: an uploaded file is attached, an unknown one is declined
    @Test
    fun filesAreAttachedOrDeclined() = runBlocking {
        val file = Store.StoredFile().apply { id = "f-1"; name = "photo.jpg"; bytes = ByteArray(3) }
        file.clientId = BackendStub.store().clientByPhone(Store.DEMO_PHONE)!!.id
        BackendStub.store().files[file.id] = file
        val sent = api.sendMessage(MessageBody(null, listOf("f-1", "nope"), null)).body()!!.transform()
        assertEquals("photo.jpg", sent.files!!.single().name)
        assertEquals("jpg", sent.files!!.single().extension)
        assertEquals("nope", sent.declinedFiles!!.single().file!!.fileId)
    }

    // unread count and messages marked seen
    @Test
    fun managerMessagesAreMarkedSeen() = runBlocking {
        api.sendMessage(MessageBody("Hi", null, null))
        val answer = api.getMessages(null, null, null).body()!!.transform().messages!!.last()
        assertEquals(false, answer.fromClient)
        assertEquals(200, api.markMessagesSeen(SeenMessagesBody(listOf(answer.messageId!!))).code())
        val after = api.getMessages(null, null, null).body()!!.transform().messages!!
        assertEquals(listOf(false, true), after.map { (it as chat.message.ChatMessage).seen })
    }

    // rules: an empty message is refused and the app reads the server's error
    @Test
    fun emptyMessageIsRefused() = runBlocking {
        val response = api.sendMessage(MessageBody("  ", emptyList(), null))
        assertEquals(400, response.code())
        val error = ErrorMapper(HomeStandIn.errors).mapResponseError(response)
        assertEquals(400, error.statusCode)
        assertTrue(api.getMessages(null, null, null).body()!!.messages!!.isEmpty())
    }
}
