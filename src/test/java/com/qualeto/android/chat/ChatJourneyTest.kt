package com.qualeto.android.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieCompositionFactory
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ui.fragment.chat.ChatPageFragment
import com.qualeto.android.ui.fragment.chat.image.ImagePreviewFragment
import com.qualeto.core.ui.widget.ZoomableImageView
import com.qualeto.android.data.db.entity.file.HiceFileStatus
import com.qualeto.core.ui.widget.HiceBottomNavigationView
import com.qualeto.core.ui.widget.doc.HiceDocumentView
import databinding.ChatPageBinding
import app.dispatch4.FileSelectorSheet
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import app.chat.ChatFileInteractorImpl
import app.image.ImageStore
import com.qualeto.android.data.db.provider.HiceDatabase
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStub
import standin.backend.ChatEndpoints
import standin.backend.Store

/**
 * Area 16 from the program's start: the demo client signs in, opens the profile tab and its
 * "Chat with the bank" row (ChatPageFragment): the history the bank keeps shows in the list, the
 * bank's answer shown is marked seen, and two messages typed and sent come back in the list, each
 * held once at the bank with its own text; the photo of the answer comes down from the bank and a
 * tap opens it full screen (ImagePreviewFragment).
 */
class ChatJourneyTest : AppJourney() {
    @Test
    fun profileChatShowsHistoryAndSends() {
        val activity = AppStart.signIn()
        // An earlier message the bank keeps: the manager's answer with a photo of the statement.
        val store = BackendStub.store()
        val clientId = synchronized(store) { store.clientByPhone(Store.DEMO_PHONE)!!.id }
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        synchronized(store) {
            store.files["chat-photo-1"] = Store.StoredFile().apply { id = "chat-photo-1"; name = "receipt.png"; this.clientId = clientId; bytes = png.toByteArray() }
        }
        ChatEndpoints.managerWrites(store, clientId, "Here is your statement", listOf("chat-photo-1"))

        openChatFromProfile(activity)

        // The history comes into the list; the bank's answer shown is marked seen at the bank.
        AppStart.until { "Here is your statement" in Screens.texts(activity) }
        AppStart.until { synchronized(store) { store.chatMessages[clientId]!!.last { it["from_client"] != true }["seen"] == true } }

        // Two messages typed into the box and sent, one after the other: the bank holds each once,
        // with its own text.
        val screen = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment as ChatPageFragment
        fun sent() = synchronized(store) { store.chatMessages[clientId]!!.filter { it["from_client"] == true }.map { it["text"] } }
        for ((n, text) in listOf("Where is my statement?", "Please send it by e-mail").withIndex()) {
            typeInChat(activity, text)
            AppStart.until { sent().size > n }
            assertEquals(text, sent()[n])
        }
        Screens.idle(2000)
        assertEquals(listOf("Where is my statement?", "Please send it by e-mail"), sent())
        Screens.save(activity, "chat-journey")

        // The photo of the answer comes down from the bank; a tap opens it full screen.
        lateinit var photo: HiceDocumentView
        AppStart.until {
            AppStart.all(activity.window.decorView).filterIsInstance<HiceDocumentView>()
                .firstOrNull { it.getHiceFile()?.hiceFileStatus == HiceFileStatus.DOWNLOADED }?.also { photo = it } != null
        }
        Screens.tap(AppStart.all(photo).first { it.hasOnClickListeners() })
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.imagePreviewFragment }
        // The preview screen itself shows the photo (its zoomable image), the chat no longer.
        lateinit var image: ImageView
        AppStart.until {
            (AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment as? ImagePreviewFragment)?.view
                ?.findViewById<ImageView>(R.id.image)?.takeIf { it.isShown && it.drawable != null }?.also { image = it } != null
        }
        assertTrue(image is ZoomableImageView && screen.view?.isShown != true)
        Screens.save(activity, "chat-image-preview")

        // Nothing failed in the chat's code (the home tab behind may report its own).
        val chatFailures = AppStart.failures.filter { e -> e.stackTrace.any { ".chat" in it.className } }
        assertTrue(chatFailures.toString(), chatFailures.isEmpty())
    }

    /**
     * The attach button opens the file selector; "browse" starts the system picker, which hands over
     * a document: it is uploaded to the bank, and sent, the message with the file comes back in the list.
     */
    @Test
    fun chatSendsAPickedFile() {
        val activity = AppStart.signIn()
        val store = BackendStub.store()
        val clientId = synchronized(store) { store.clientByPhone(Store.DEMO_PHONE)!!.id }
        openChatFromProfile(activity)
        AppStart.until { (AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment as? ChatPageFragment)?.binding != null }
        val screen = AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment as ChatPageFragment
        val input = (screen.binding as ChatPageBinding).inputWidget
        AppStart.until { input.draft != null }

        Screens.tap(input.binding.addButton)
        lateinit var sheet: FileSelectorSheet
        AppStart.until { (screen.parentFragmentManager.findFragmentByTag("FileSelectorBottomSheetDialogFragment") as? FileSelectorSheet)?.takeIf { it.binding != null }?.also { sheet = it } != null }
        Screens.tap(sheet.binding!!.hintText)
        val picker = AppStart.nextStartedForResult(activity)!!
        val doc = java.io.File(activity.cacheDir, "contract.pdf").apply { writeText("%PDF-1.4 contract") }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(doc)))

        // The document goes up to the bank as it was picked, then the message is sent with it.
        AppStart.until { synchronized(store) { store.files.values.any { it.clientId == clientId && it.name == "contract.pdf" } } }
        val uploaded = synchronized(store) { store.files.values.first { it.clientId == clientId && it.name == "contract.pdf" } }
        assertEquals("%PDF-1.4 contract", String(uploaded.bytes))
        AppStart.until { input.draft?.fileIds?.contains(uploaded.id) == true }
        Screens.tap(input.binding.sendButton)
        AppStart.until { synchronized(store) { store.chatMessages[clientId].orEmpty().any { m -> m["from_client"] == true && (m["files"] as List<*>).any { (it as Map<*, *>)["file_id"] == uploaded.id } } } }
        // The message with the document, as the bank holds it, in the list (scrolled to where it stands).
        val list = (screen.binding as ChatPageBinding).recyclerView
        // The list's data holds it (the paged list follows the store after the send).
        fun at() = screen.adapter.currentList?.snapshot().orEmpty().indexOfFirst { (it as? chat.message.ChatMessage)?.fileIds?.contains(uploaded.id) == true }
        AppStart.until { at() >= 0 }
        list.scrollToPosition(at())
        Screens.save(activity, "chat-file-sent")
    }

    /**
     * A document of the bank's answer is downloading (the bank's reply held back) and the client taps it
     * to stop: its saved row is left without a status, so a later tap downloads it again.
     */
    @Test
    fun cancelledDownloadCanStartAgain() {
        val activity = AppStart.signIn()
        val store = BackendStub.store()
        val clientId = synchronized(store) { store.clientByPhone(Store.DEMO_PHONE)!!.id }
        synchronized(store) {
            store.files["chat-doc-2"] = Store.StoredFile().apply { id = "chat-doc-2"; name = "statement.pdf"; this.clientId = clientId; bytes = "%PDF-1.4 statement".toByteArray() }
        }
        ChatEndpoints.managerWrites(store, clientId, "Your statement", listOf("chat-doc-2"))
        val images = GlobalContext.get().get<ImageStore>()
        val held = CountDownLatch(1)
        val slow = Proxy.newProxyInstance(ImageStore::class.java.classLoader, arrayOf(ImageStore::class.java)) { _, method, args ->
            if (method.name == "openImageStream") held.await(30, TimeUnit.SECONDS)
            try { method.invoke(images, *(args ?: emptyArray())) } catch (e: InvocationTargetException) { throw e.cause!! }
        } as ImageStore
        loadKoinModules(module { factory<app.chat.ChatFileRepository> { ChatFileInteractorImpl(get(), slow) } })
        try {
            openChatFromProfile(activity)
            fun doc() = AppStart.all(activity.window.decorView).filterIsInstance<HiceDocumentView>().firstOrNull { it.getHiceFile()?.fileId == "chat-doc-2" }
            AppStart.until { doc() != null }
            if (doc()!!.getHiceFile()?.hiceFileStatus == null) Screens.tap(AppStart.all(doc()!!).first { it.hasOnClickListeners() })
            AppStart.until { doc()?.getHiceFile()?.hiceFileStatus == HiceFileStatus.DOWNLOADING }
            Screens.tap(AppStart.all(doc()!!).first { it.hasOnClickListeners() })
            Screens.idle(1000)
        } finally {
            held.countDown()
        }
        Screens.idle(2000)
        val saved = runBlocking(Dispatchers.IO) { GlobalContext.get().get<HiceDatabase>().getHiceFileDao().getByFileIds(arrayListOf("chat-doc-2")) }
        assertEquals(listOf(null), saved.map { it.hiceFileStatus })
    }

    /**
     * A message of the bank with markup: the chat shows its bold part bold and its address as a link,
     * and a tap on the link opens the address in the browser (a custom tab).
     */
    @Test
    fun bankMessageShowsItsMarkup() {
        val activity = AppStart.signIn()
        val store = BackendStub.store()
        val clientId = synchronized(store) { store.clientByPhone(Store.DEMO_PHONE)!!.id }
        ChatEndpoints.managerWrites(store, clientId, "<b>Your statement</b> is ready:\nhttps://qualeto.example/statements")
        openChatFromProfile(activity)

        lateinit var view: TextView
        AppStart.until {
            AppStart.all(activity.window.decorView).filterIsInstance<TextView>()
                .firstOrNull { it.text.startsWith("Your statement is ready:") }?.also { view = it } != null
        }
        val text = view.text as Spanned
        assertEquals("Your statement is ready:\nhttps://qualeto.example/statements", text.toString())
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).filter { it.style == Typeface.BOLD }
        assertEquals(listOf("Your statement"), bold.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(listOf("https://qualeto.example/statements"), links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        Screens.save(activity, "chat-markup")

        links.single().onClick(view)
        val opened = AppStart.nextStarted(activity)!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://qualeto.example/statements", opened.dataString)
    }

    /**
     * The bank writes while the client is on the home tab, the chat not opened yet: the message comes
     * over the notification socket (the feed the tabs started) and the chat tab shows its new-message icon; the client
     * opens the chat tab, the message is shown and marked seen at the bank, and the tab's icon is
     * plain again.
     */
    @Test
    fun bankMessageMarksTheChatTabUntilRead() {
        val activity = AppStart.signIn()
        val store = BackendStub.store()
        val clientId = synchronized(store) { store.clientByPhone(Store.DEMO_PHONE)!!.id }
        val tabs = AppStart.all(activity.window.decorView).filterIsInstance<HiceBottomNavigationView>().first()
        // The app in front with its tabs: the socket, made at the app's start, opens.
        AppStart.until { BackendStub.ws().connections("/api/v1.38/ws").any { it.attachment == clientId } }
        // Then the home tab, with the client's accounts.
        AppStart.tapTab(activity, R.id.menuDashboard)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id != R.id.chatFragment && "Main account" in Screens.texts(activity) }

        val message = ChatEndpoints.managerWrites(store, clientId, "Your new card is ready")
        // The chat tab's icon shows the new-message animation.
        val chatIcon = tabs.findIconView(tabs.menu.findItem(R.id.chatFragment).order)!!
        val newMessageIcon = LottieCompositionFactory.fromRawResSync(activity, R.raw.newplustab).value!!
        AppStart.until { tabs.hasNewMessage && chatIcon.composition === newMessageIcon }
        Screens.save(activity, "chat-tab-new-message")

        AppStart.tapTab(activity, R.id.chatFragment)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.chatFragment }
        AppStart.until { "Your new card is ready" in Screens.texts(activity) }
        AppStart.until { synchronized(store) { message["seen"] == true } }
        AppStart.until { chatIcon.composition != null }
        assertFalse(tabs.hasNewMessage || chatIcon.composition === newMessageIcon)
        Screens.save(activity, "chat-tab-read")
    }
}

/** The profile tab's "Chat with the bank" row, then the chat. */
internal fun openChatFromProfile(activity: Activity) {
    AppStart.tapTab(activity, R.id.menuProfile)
    Screens.idle(2000)
    Screens.tap(activity, "Chat with the bank")
    AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.chatFragment }
}

/** Types [text] into the open chat's box and taps its send button, as a user does. */
internal fun typeInChat(activity: Activity, text: String) {
    lateinit var input: bindings.InputChatWidgetBinding
    AppStart.until {
        ((AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment as? ChatPageFragment)?.binding as? ChatPageBinding)
            ?.inputWidget?.binding?.also { input = it }?.input?.let { it.isShown && it.isEnabled } == true
    }
    Screens.type(input.input, text)
    AppStart.until { input.sendButton.isShown && input.sendButton.isEnabled }
    Screens.tap(input.sendButton)
}
