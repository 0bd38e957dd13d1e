package com.qualeto.android.feedback

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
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
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStub
import standin.backend.Store

/**
 * Area 28 from the start: the bank's service-review push opens the service review (FeedbackFragment),
 * which shows the service the bank asks about; five stars and a comment are sent to the bank, and the
 * thanks page follows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class ServiceReviewJourneyTest {
    @Before
    fun backend() { BackendStub.start(0) }

    @After
    fun tearDown() {
        AppStart.close()
        BackendStub.stop()
    }

    /** From the start to the review screen by the bank's push; five stars and [comment] sent. */
    private fun rateFromThePush(comment: String): MainActivity {
        AppStart.signIn()
        val activity = AppStart.startAgain(Intent().putExtra("target_page", "SERVICE_REVIEW"))
        assertTrue(AppStart.waitFor(activity, R.id.service_review_page))
        AppStart.until { "Qualeto business" in Screens.texts(activity) }
        Screens.save(activity, "service-review")
        // The comment field with its hint, and one Send.
        assertEquals("Comment", activity.findViewById<TextInputLayout>(R.id.input_layout_comment).hint.toString())
        assertEquals(1, Screens.texts(activity).count { it == "Send" })
        val stars = AppStart.all(AppStart.screen(activity)).filterIsInstance<RatingItem>().first()
        Screens.tap(stars.findViewById<View>(R.id.item_five))
        assertEquals(5, stars.rating)
        // The bank's qualities show by name; "Support" tapped shows chosen.
        assertTrue(Screens.texts(activity).containsAll(listOf("Safety", "Everything is free", "Support", "Two banks in one")))
        val support = AppStart.all(AppStart.screen(activity)).filterIsInstance<CompoundButton>().first { it.text == "Support" }
        assertTrue(!support.isChecked)
        Screens.tap(activity, "Support")
        assertTrue(support.isChecked)
        Screens.save(activity, "service-review-stars")
        Screens.type(activity.findViewById<EditText>(R.id.et_comment), comment)
        AppStart.until { activity.findViewById<View>(R.id.btn_primary).isEnabled }
        Screens.tap(activity.findViewById<View>(R.id.btn_primary))
        return activity
    }

    @Test
    fun serviceIsRatedFromThePush() {
        val store = BackendStub.store()
        val activity = rateFromThePush("Fast and clear")
        AppStart.until { synchronized(store) { store.serviceReviews.isNotEmpty() } }
        val review = synchronized(store) { store.serviceReviews.last() }
        assertEquals(5, (review["mark"] as Number).toInt())
        assertEquals("Fast and clear", review["comment"])
        assertEquals(listOf(mapOf("type" to "support")), review["proposed_qualities"])

        assertTrue(AppStart.waitFor(activity, R.id.feedbackSuccessFragment))
        Screens.save(activity, "service-review-thanks")
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "feedback" in it.className || "rate" in it.className.lowercase() } }
        assertTrue(ours.toString(), ours.isEmpty())
    }

    /** A client the bank takes no reviews from: the bank's refusal is shown on the review screen, and nothing is kept. */
    @Test
    fun refusedReviewShowsTheBanksReason() {
        val store = BackendStub.store()
        store.clientByPhone(Store.DEMO_PHONE)!!.reviewAllowed = false
        val activity = rateFromThePush("Fast and clear")
        AppStart.until { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The bank does not take reviews from this account", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(synchronized(store) { store.serviceReviews.isEmpty() })
        assertEquals(R.id.service_review_page, AppStart.nav(activity).currentDestination?.id)
    }
}
