package com.qualeto.android.chat

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.api.ChatApi
import com.google.firebase.FirebaseApp
import com.qualeto.android.R
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.ui.fragment.chat.image.ImagePreviewFragment
import di.analytics.analyticsModule
import java.io.File
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import app.chat.Messages
import app.chat.messages.ChatFileRepository
import app.chat.messages.ChatRepository
import app.chat.ChatFileInteractorImpl
import app.image.ImageStore
import java.io.ByteArrayInputStream
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.crypto.result.Result
import app.di.StartupAction
import app.network.StandInClients
import chat.message.ChatMessage
import chat.messages.HaveNewMessagesImpl
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.android.data.network.body.chat.MessageBody
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.squareup.moshi.Moshi
import datastore.PreferenceStore
import dsl.Executors2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStub
import standin.backend.Store

/**
 * Area 16, the chat's data path (the chat screen is of another version and stays out of the build;
 * ChatJourneyTest runs its presenter): the app's ChatRepository over ChatApi and its Room database,
 * against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChatStandInTest {
    private lateinit var koin: Koin
    private lateinit var chat: ChatRepository

    @Before
    fun start() {
        BackendStub.start(0)
        val application = RuntimeEnvironment.getApplication()
        koin = koinApplication {
            androidContext(application)
            modules(module { single { Moshi.Builder().build() } }, Executors2.buildModule(StartupAction(5)))
        }.koin
        val database = koin.get<HiceDatabase>()
        chat = ChatRepository(StandInClients.retrofit(HomeStandIn.signIn()).create(ChatApi::class.java),
            ChatFileRepository(database), PreferenceStore(application), database, PaymentsStandIn.errors)
    }

    @After
    fun stop() {
        koin.get<HiceDatabase>().close()
        BackendStub.stop()
    }

    // Job: send a text message, read the chat (the manager's answer comes unread) and mark it seen.
    @Test
    fun sendsReadsAndMarksSeen() = runBlocking {
        val sent = chat.postMessage(MessageBody("Hello, **bank**", null, null))
        assertTrue(sent.toString(), sent is Result.Success)
        assertEquals("Hello, **bank**", ((sent as Result.Success).data as ChatMessage).text)

        val page = chat.fetchMessages()
        val messages = ((page as Result.Success).data as Messages).messages!!
        assertEquals(listOf(true, false), messages.map { it.fromClient })
        val reply = messages.last() as ChatMessage
        assertEquals(false, reply.seen)

        // RootPresenter's first-launch loader sees the unread answer, and no longer once it is seen.
        assertEquals(true, HaveNewMessagesImpl(chat).load())
        assertTrue(chat.markMessagesSeen(listOf(reply.messageId!!)) is Result.Success)
        assertEquals(false, HaveNewMessagesImpl(chat).load())
        val clientId = BackendStub.store().clientByPhone(Store.DEMO_PHONE)!!.id
        assertEquals(true, BackendStub.store().chatMessages[clientId]!!.last()["seen"])
    }

    // Job: open a received photo full screen (the preview screen and its presenter).
    @Test
    fun photoOpensFullScreen() {
        val application = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(application)
        if (GlobalContext.getOrNull() != null) stopKoin()
        startKoin { androidContext(application); modules(analyticsModule) }
        try {
            val photo = File(application.cacheDir, "receipt.png")
            photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            val screen = ImagePreviewFragment().apply {
                arguments = Bundle().apply { putParcelable("file", HiceFile(name = "receipt.png", extension = "png", uri = Uri.fromFile(photo))) }
            }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
            assertTrue(activity.findViewById<View>(R.id.image).isShown)
            assertEquals(View.GONE, activity.findViewById<View>(R.id.file_info_group).visibility)
        } finally {
            stopKoin()
        }
    }

    // Job: download a received document with a short name ("1.pdf"): it is saved and its path kept.
    @Test
    fun shortNamedFileDownloads() {
        val images = Proxy.newProxyInstance(ImageStore::class.java.classLoader, arrayOf(ImageStore::class.java)) { _, _, _ ->
            Result.Success(ByteArrayInputStream("%PDF-1.4 receipt".toByteArray()))
        } as ImageStore
        val file = HiceFile(fileId = "chat-doc-1", name = "1.pdf", extension = "pdf")
        var done = false
        CoroutineScope(Dispatchers.IO).launch {
            ChatFileInteractorImpl(ChatFileRepository(koin.get()), images).downloadFile(file, RuntimeEnvironment.getApplication().cacheDir) {}
            done = true
        }
        HomeStandIn.awaitOnMain { done }
        assertEquals("%PDF-1.4 receipt", File(file.path!!).readText())
    }

    // Job: a saved draft comes back with the picked file it links by database id, not yet uploaded.
    @Test
    fun draftKeepsItsLocalFile() = runBlocking(Dispatchers.IO) {
        val draft = chat.getOrCreateMessage()
        draft.dbFileIds = listOf(koin.get<HiceDatabase>().getHiceFileDao().insertFile(HiceFile(name = "act.pdf", extension = "pdf")))
        chat.updateMessage(draft)
        assertEquals(listOf("act.pdf"), chat.getOrCreateMessage().files!!.map { it.name })
    }

    // Rule: an empty message is refused by the bank and reported as a failure.
    @Test
    fun emptyMessageFails() = runBlocking {
        assertTrue(chat.postMessage(MessageBody(" ", null, null)) is Result.Failure)
    }
}
