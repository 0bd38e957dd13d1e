package com.qualeto.android.selection

import android.view.View
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import com.qualeto.android.ui.activity.main.MainActivity
import com.qualeto.core.ui.widget.TextButton
import com.qualeto.core.ui.widget.account.AccountItem
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStub
import standin.backend.Store

/**
 * Picking an account in a flow that asks for one: the pending deposit (the home tab's balance) of a
 * client with two rouble accounts that both have payments on hold; its account field opens the
 * account selection, which lists them, and the account picked there is the one the deposit shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class AccountSelectionJourneyTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() {
            BackendStub.start(0)
            val store = BackendStub.store()
            synchronized(store) {
                val reserve = Store.Account().apply {
                    number = "40702810000000000002"; clientId = "100001"; currency = "RUB"
                    balance = java.math.BigDecimal("40000.00"); name = "Reserve account"
                }
                store.accounts[reserve.number] = reserve
                store.accountTypes[reserve.number] = "additional"
                val held = store.operations.first { it["id"] in store.heldOperationIds }
                val copy = LinkedHashMap(held).apply { put("id", store.nextId()); put("account_number", reserve.number) }
                store.operations.add(copy)
                store.heldOperationIds.add(copy["id"] as String)
            }
        }
        @AfterClass @JvmStatic fun backendOff() { BackendStub.stop() }
    }

    @After
    fun tearDown() = AppStart.close()

    @Test
    fun picksTheDepositAccount() {
        val activity = AppStart.signIn() as MainActivity
        val texts = { Screens.texts(activity).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') } }
        AppStart.until { "150 000 ₽" in texts() }
        Screens.idle(3000)
        Screens.tap(activity, "150 000 ₽")
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.pendingDepositFragment }
        AppStart.until { texts().any { it.contains("Main account") } }

        Screens.tap(AppStart.all(activity.window.decorView).filterIsInstance<AccountItem>().first())
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.accountSelectionFragment }
        AppStart.until { texts().any { it.contains("Reserve account") } && texts().any { it.contains("Main account") } }
        Screens.save(activity, "account-selection")
        // The accounts stand one under the other: no blank band between one row's name and the next row's balance.
        val top = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        val rows = AppStart.all(activity.window.decorView).filterIsInstance<AccountItem>().filter { it.isShown }.sortedBy(top)
        val gap = top(rows[1].binding.balanceText) - top(rows[0].binding.nameText) - rows[0].binding.nameText.height
        assertTrue("gap $gap px", gap <= 24 * activity.resources.displayMetrics.density)
        // The category block's button has no action: it is not shown, let alone wordless.
        assertTrue(AppStart.all(activity.window.decorView).filterIsInstance<TextButton>().none { it.isShown && it.binding.text.text.isNullOrEmpty() })
        Screens.tap(activity, texts().first { it.contains("Reserve account") })

        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.pendingDepositFragment }
        AppStart.until { texts().any { it.contains("Reserve account") } }
        assertTrue(texts().toString(), texts().none { it.contains("Main account") })
        Screens.save(activity, "deposit-account-picked")
    }

}
