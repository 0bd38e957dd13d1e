/*
 * Runs one of several deferred screen actions when invoked: the integer kind picks a branch, which
 * casts the stored target to the type that branch expects and acts on it. Kinds 3 and 5 return
 * what they build, a new business-account presenter or a compiled SQL statement, while the other
 * branches return Unit. A target that does not match its kind makes the cast throw
 * ClassCastException.
 */
package app.actions

import androidx.navigation.ActionOnlyNavDirections
import androidx.room.RoomDatabase
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.navigateWithSlideTop as navigateSlideTop
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.business_account.management.BusinessAccountManagementPresenter
import com.qualeto.android.presentation.presenter.card_payment.c2b.qr.binding.result.OnBindingsCoroutine
import com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner.QrScannerPresenter
import com.qualeto.android.presentation.view.card_payment.c2b.qr.scanner.C2bQrScannerView
import com.qualeto.android.ui.fragment.business_account.management.BusinessAccountManagementFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.CardReplenishmentFragment
import com.qualeto.android.ui.fragment.card_payment.c2b.qr.binding.result.BindingResultFragment
import com.qualeto.android.ui.fragment.profile.sbp_settings.SbpSettingsFragment
import com.qualeto.android.ui.fragment.services.accounting.activation.application.preview.ActivateFragment
import analytics.CookieTag
import kotlinx.coroutines.launch
import o.SqlQuery
import org.koin.android.ext.android.getKoinScope
import org.koin.core.component.get

/**
 * Deferred screen action: [kind] selects what is done with [target].
 */
class ScreenActionTask(
  val kind: Int,
  val target: Any,
) : () -> Any {

  override fun invoke() : Any {
    // Kinds outside 0 to 5 fall through to the else branch, which treats the target as an
    // activation fragment and shows a toast.
    return when (this.kind) {
      0 -> {
        val fragment = this.target as CardReplenishmentFragment

        fragment.navigateSlideTop(
          directions = ActionOnlyNavDirections(R.id.scan_card),
        )
        Unit
      }

      1 -> {
        val fragment = this.target as SbpSettingsFragment

        // Loading is cancelled and the analytics event is sent before navigation starts, so both
        // act while the settings screen is still the current one.
        fragment
          .presenter
          .cancelLoading()

        fragment
          .presenter
          .analytics
          .tracker
          .send(CookieTag("Profile.sbp.default_bank"))

        fragment.navigateSlide(
          directions = ActionOnlyNavDirections(R.id.open_sbp_default_bank_list),
        )
        Unit
      }

      2 -> {
        // The view state is cast as nullable, so when it is null the scan-finished callback is
        // skipped.
        val presenter = this.target as QrScannerPresenter

        (presenter
          .viewState as C2bQrScannerView?)
          ?.onScanFinished()
        Unit
      }

      3 -> {
        val fragment = this.target as BusinessAccountManagementFragment

        // The interactor is resolved from the fragment's Koin scope, and every other dependency
        // comes through the fragment's get.
        BusinessAccountManagementPresenter(
          accountRepository = fragment.get(),
          interactor = fragment
            .getKoinScope()
            .get(),
          featureToggles = fragment.get(),
          analyticsInteractor = fragment.get(),
          analyticsTracker = fragment.get(),
        )
      }

      4 -> {
        val fragment = this.target as BindingResultFragment

        val presenter = fragment
          .presenter

        // The loading indicator is shown first, so it is already visible while the bindings
        // coroutine runs in the presenter's scope.
        presenter.viewState
          ?.showLoading(true)

        presenter.scope
          .launch(block = OnBindingsCoroutine(presenter, null))
        Unit
      }

      5 -> {
        val databaseQuery = this.target as SqlQuery

        val sql = databaseQuery.sql()

        val database = databaseQuery.database as RoomDatabase
        // Room's checks run before compiling, so a call from the main thread (unless main-thread
        // queries are allowed) or inside a suspending transaction throws instead of reaching the
        // writable database.
        database.assertNotMainThread()
        database.assertNotSuspendingTransaction()

        database.openHelper
          .writableDatabase
          .compileStatement(sql)
      }

      else -> {
        (this.target as ActivateFragment).showToastMessage(R.string.pick_region, null)
        Unit
      }
    }
  }
}
