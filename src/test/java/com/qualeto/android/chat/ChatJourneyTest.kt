package com.qualeto.android.chat

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.chat.messages.ChatRepository
import app.contract.SourceProvider
import app.events.FlowTransformDispatcher
import app.net.progress.ChatPageFragmentArgs
import app.ui.model.DashboardItem
import chat.message.ChatMessage
import chat.presenter.coroutines.sendMessageJob
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import com.qualeto.android.data.network.body.chat.MessageBody
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter
import com.qualeto.android.presentation.view.chat.ChatView
import com.qualeto.core.ui.widget.HiceBottomNavigationView
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStub
import standin.backend.Store

/**
 * Area 16 from the program's start: the demo client signs in and opens the profile tab with its
 * chat row. The chat screen itself (ChatPageFragment, of another version, with its list adapters)
 * is out of the build, so its presenter is made from the app's Koin as the screen would make it:
 * the history the bank keeps comes into the page list, and a sent message comes back in it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class ChatJourneyTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { BackendStub.start(0) }
        @AfterClass @JvmStatic fun backendOff() { BackendStub.stop() }
    }

    @After
    fun tearDown() = AppStart.close()

    @Test
    fun profileChatShowsHistoryAndTheSentMessage() {
        val activity = AppStart.signIn()
        AppStart.all(activity.window.decorView).filterIsInstance<HiceBottomNavigationView>().first()
            .selectedItemId = R.id.menuProfile
        Screens.idle(2000)
        assertTrue(Screens.texts(activity).toString(), "Chat with the bank" in Screens.texts(activity))

        val koin = GlobalContext.get()
        // An earlier conversation the bank keeps: the client's question and the manager's answer.
        runBlocking { koin.get<ChatRepository>().postMessage(MessageBody("Where is my statement?", null, null)) }
        // The notification WebSocket feed (WssInteractorImpl) has no Koin definition yet: a quiet one.
        koin.loadModules(listOf(module {
            single<SourceProvider> {
                HomeStandIn.Recorder(SourceProvider::class.java) {
                    if (it == "getItems") emptyFlow<DashboardItem>() else FlowTransformDispatcher(emptyFlow(), 1)
                }.view
            }
        }))

        val presenter = ChatPagePresenter(koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), ChatPageFragmentArgs())
        val view = HomeStandIn.Recorder(ChatView::class.java)
        PaymentsStandIn.attach(presenter, view.view)
        HomeStandIn.awaitOnMain(20_000) { view.last("showMessagesPage") != null && view.last("showMessage") != null }
        @Suppress("UNCHECKED_CAST")
        val page = view.last("showMessagesPage")!![0] as LiveData<PagedList<ChatMessage>>
        var shown: List<String?> = emptyList()
        page.observeForever { list -> shown = list.snapshot().map { it.text } }
        HomeStandIn.awaitOnMain(20_000) { "Where is my statement?" in shown }
        assertTrue(shown.toString(), BackendStub.store().chatAutoReply in shown)

        // The draft the screen shows, with the text typed, is sent and comes back in the list.
        val draft = view.last("showMessage")!![0] as ChatMessage
        draft.text = "Please send it by e-mail"
        runBlocking { presenter.sendMessageJob(draft) }
        HomeStandIn.awaitOnMain(20_000) { "Please send it by e-mail" in shown }
        val clientId = BackendStub.store().clientByPhone(Store.DEMO_PHONE)!!.id
        assertEquals("Please send it by e-mail", BackendStub.store().chatMessages[clientId]!!.last { it["from_client"] == true }["text"])
        // Nothing failed in the chat's code (the home tab behind may report its own).
        val chatFailures = AppStart.failures.filter { e -> e.stackTrace.any { ".chat" in it.className } }
        assertTrue(chatFailures.toString(), chatFailures.isEmpty())
    }
}
