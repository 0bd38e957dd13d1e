package com.qualeto.android.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import com.qualeto.android.chat.openChatFromProfile
import com.qualeto.android.chat.typeInChat
import com.qualeto.android.ui.fragment.chat.ChatPageFragment
import databinding.ChatPageBinding
import com.qualeto.core.ui.widget.rating.RatingItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStub
import standin.backend.Json

/**
 * Area 25 from the start: the client's personal manager answers in the chat; the rating stars under
 * the answer open the manager's rating screen (to_manager_evaluate), which shows the manager, and the
 * review is sent to the bank.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class ManagerRatingJourneyTest {
    @Before
    fun backend() { BackendStub.start(0) }

    @After
    fun tearDown() {
        AppStart.close()
        BackendStub.stop()
    }

    @Test
    fun personalManagerIsSeenAndRatedFromTheChat() {
        val store = BackendStub.store()
        // The chat's manager is the client's personal manager at the bank.
        synchronized(store) {
            store.familyManagers["manager-1"] = Json.obj("id", "manager-1", "name", "Support manager",
                "description", "Your personal manager", "image", "")
        }
        val activity = AppStart.signIn()
        openChatFromProfile(activity)

        // The question typed in the chat's box; the manager's answer comes into the open chat with
        // the rating stars under it (the question listed once), and the fifth star opens the rating.
        typeInChat(activity, "Can I raise my limit?")
        AppStart.until { "Thank you, a manager will answer shortly." in Screens.texts(activity) }
        lateinit var stars: RatingItem
        AppStart.until { AppStart.all(activity.window.decorView).filterIsInstance<RatingItem>().singleOrNull()?.also { stars = it } != null }
        val list = ((AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment as ChatPageFragment).binding as ChatPageBinding).recyclerView
        assertEquals(1, AppStart.all(list).count { it is TextView && it.text.toString() == "Can I raise my limit?" })
        Screens.save(activity, "manager-chat-stars")
        val five = stars.findViewById<View>(R.id.item_five)
        assertTrue(five.isShown && five.isEnabled)
        Screens.tap(five)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.rateTheManagerFragment }

        // The manager as the bank describes them, and the review sent with a comment.
        val card = { activity.findViewById<View>(R.id.manager_card)?.let { c -> AppStart.all(c).filterIsInstance<TextView>().map { it.text.toString() } }.orEmpty() }
        AppStart.until { "Support manager" in card() }
        assertTrue(card().toString(), "Your personal manager" in card())
        // The qualities to tick read as words the bank names them by.
        assertTrue(Screens.texts(activity).toString(), "Fast answer" in Screens.texts(activity) && Screens.texts(activity).none { "_" in it })
        Screens.save(activity, "manager-rating")
        Screens.type(activity.findViewById<EditText>(R.id.et_comment), "Quick and clear")
        AppStart.until { activity.findViewById<View>(R.id.btn_primary).isEnabled }
        Screens.tap(activity.findViewById<View>(R.id.btn_primary))
        AppStart.until { synchronized(store) { store.managerReviews.isNotEmpty() } }
        val review = synchronized(store) { store.managerReviews.last() }
        assertEquals("manager-1", review["manager_id"])
        assertEquals(5, (review["mark"] as Number).toInt())
        assertEquals("Quick and clear", review["comment"])
        val answer = synchronized(store) { store.chatMessages.values.flatten().last { it["manager_id"] == "manager-1" } }
        assertEquals(answer["id"].toString(), review["message_id"])
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "rate" in it.className.lowercase() || "family" in it.className } }
        assertTrue(ours.toString(), ours.isEmpty())
    }
}
