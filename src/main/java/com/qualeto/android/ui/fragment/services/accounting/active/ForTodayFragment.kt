/*
 * Shows the "for today" taxes page: a total with a glitch animation, income, expenses, payment
 * details, a list of entries, an empty state, messages for the unavailable and eligible cases, and
 * pull-to-refresh. The presenter calls the AccountingView2 methods. Most of them first call
 * showContent or hideContent to reset visibility and then fill or hide specific views. Every
 * method reaches views through a nullable cast of binding, so a call that arrives while there is
 * no binding does nothing. The empty state hands image positioning to ViewCenteringListener once
 * layout is measured.
 */
package com.qualeto.android.ui.fragment.services.accounting.active

import app.accounting.AccountingServiceDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings.findChildViewById
import com.qualeto.android.presentation.presenter.services.accounting.active.RefreshTask
import kotlinx.coroutines.launch
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.qualeto.android.presentation.presenter.services.accounting.active.AccountingView2
import com.qualeto.android.presentation.presenter.services.accounting.active.ForTodayPresenter
import com.qualeto.core.ui.widget.GlitchTextView
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import com.qualeto.core.ui.widget.scroll.HiceNestedScrollView
import app.flow.ProfileBinding
import app.debt.TaxesDebtClickListener
import app.format.AppHelper
import app.ui.helpers.TextViewHelpers
import app.ui.helpers.ViewHelper
import moxy.presenter.InjectPresenter
import app.ui.screen.BaseFragment

class ForTodayFragment : BaseFragment<ViewBinding>(), AccountingView2 {
  /**
   * Set by the generated binder, which builds the presenter from the AccountingInteractor and
   * ServicesInteractor in Koin.
   */
  @InjectPresenter lateinit var forTodayPresenter: ForTodayPresenter

  override fun inflateBinding(getInflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
    val view = getInflater.inflate(R.layout.fragment_for_today, parent, false)
    // Same fail-fast lookup as in AccountingFragment: missingId tracks the view being checked. The
    // guidelines and the scroll view are only checked for presence and are not kept in the
    // binding.
    var missingId = 2131362375
    run {
      findChildViewById<Guideline>(view, missingId) ?: return@run
      missingId = 2131362438
      val root2 = findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
      missingId = 2131362559
      findChildViewById<Guideline>(view, missingId) ?: return@run
      missingId = 2131363022
      val image1 = findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
      missingId = 2131363023
      val image2 = findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
      missingId = 2131363075
      val image3 = findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
      missingId = 2131363540
      val list = findChildViewById<RecyclerView>(view, missingId) ?: return@run
      missingId = 2131363572
      findChildViewById<HiceNestedScrollView>(view, missingId) ?: return@run
      missingId = 2131363709
      findChildViewById<Guideline>(view, missingId) ?: return@run
      missingId = 2131364394
      val text1 = findChildViewById<MaterialTextView>(view, missingId) ?: return@run
      missingId = 2131364410
      val text2 = findChildViewById<MaterialTextView>(view, missingId) ?: return@run
      missingId = 2131364433
      val emptyText = findChildViewById<MaterialTextView>(view, missingId) ?: return@run
      missingId = 2131364464
      val text4 = findChildViewById<MaterialTextView>(view, missingId) ?: return@run
      missingId = 2131364523
      val text5 = findChildViewById<MaterialTextView>(view, missingId) ?: return@run
      missingId = 2131364524
      val glitchText = findChildViewById<GlitchTextView>(view, missingId) ?: return@run
      missingId = 2131364525
      val text6 = findChildViewById<MaterialTextView>(view, missingId) ?: return@run
      missingId = 2131364526
      val text7 = findChildViewById<MaterialTextView>(view, missingId) ?: return@run
      missingId = 2131364529
      val text8 = findChildViewById<MaterialTextView>(view, missingId) ?: return@run
      missingId = 2131364530
      val text9 = findChildViewById<MaterialTextView>(view, missingId) ?: return@run
      missingId = 2131364556
      val text10 = findChildViewById<MaterialTextView>(view, missingId) ?: return@run
      missingId = 2131364578
      val text11 = findChildViewById<MaterialTextView>(view, missingId) ?: return@run
      missingId = 2131364602
      val divider = findChildViewById<View>(view, missingId) ?: return@run
      missingId = 2131364637
      val refreshHeader = findChildViewById<RefreshHeaderView>(view, missingId) ?: return@run
      // Non-local return from inflateBinding once every view is found; the layout root is assumed
      // to be a CoordinatorLayout.
      return ProfileBinding(view as CoordinatorLayout, root2, image1, image2, image3, list, text1,
          text2, emptyText, text4, text5, glitchText, text6, text7, text8, text9, text10, text11,
          divider, refreshHeader)
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Shows zero amounts in RUB, with no glitch, so the figures have a value before the presenter
    // sends real ones; each call also runs showContent.
    showTotal(0.0, "RUB", false)
    showIncome(0.0, "RUB")
    showExpenses(0.0, "RUB")

    (binding as ProfileBinding?)?.run {
      ViewHelper.applyInsetsUpdate(root, 2131165333, 0, 0, null, 29)
    }
  }

  /**
   * Sets the formatted total on glitchText, then, only when withGlitch is true, animates it; the
   * text is set first so the animation acts on the new value.
   */
  override fun showTotal(total: Double, currency: String, withGlitch: Boolean) {
    showContent()

    (binding as ProfileBinding?)?.run {
      glitchText.setText(AppHelper.formatWithCodes(total, currency, null, 0, 62))
    }

    if (withGlitch) {
      (binding as ProfileBinding?)?.run {
        glitchText.glitchAll()
      }
    }
  }

  override fun showIncome(
    total: Double, currency: String
  ) {
    showContent()

    (binding as ProfileBinding?)?.run {
      // Income goes to text9, while showExpenses writes to text7, using the same formatting call.
      text9.text = AppHelper.formatWithCodes(total, currency, null, 0, 62)
    }
  }

  override fun showExpenses(
    total: Double, currency: String
  ) {
    showContent()

    (binding as ProfileBinding?)?.run {
      text7.text = AppHelper.formatWithCodes(total, currency, null, 0, 62)
    }
  }

  /**
   * A paid value of null is treated like false, since only paid == true takes the first branch.
   */
  override fun showDetails(
    paid: Boolean?,
    numId: Double,
    dueDate: Double,
    finePrice: Double,
    amount: Double,
    currency: String,
    comment: String?
  ) {
    showContent()

    (binding as ProfileBinding?)?.run {
      val payButton = text11
      val dueDateLabel = text4
      val amountLabel = text10

      if (paid == true) {
        // Paid case: the label shows amount in the secondary text colour, the due-date label is
        // shown, and text11 becomes a pay button. Its listener receives this amount, currency and
        // comment.
        amountLabel.text = AppHelper.formatWithCodes(amount, currency, null, 0, 62)
        dueDateLabel.text = getString(R.string.fragment_for_today_taxes_amount_due_paid)
        dueDateLabel.visibility = View.VISIBLE
        amountLabel.setTextColor(requireContext().getColor(R.color.text_secondary_1))
        payButton.visibility = View.VISIBLE
        payButton.setOnClickListener(
            TaxesDebtClickListener(this@ForTodayFragment, amount, currency, comment))
      }
      else {
        // Unpaid case: numId is shown in the debt colour, and the due-date label and pay button
        // are hidden. The label text is still set, so it is correct if another call shows it
        // again.
        amountLabel.text = AppHelper.formatWithCodes(numId, currency, null, 0, 62)
        dueDateLabel.text = getString(R.string.fragment_for_today_taxes_amount_due)
        ViewHelper.setGone(dueDateLabel)
        amountLabel.setTextColor(requireContext().getColor(R.color.debt_label))
        ViewHelper.setGone(payButton)
      }
    }
  }

  /**
   * true shows the refresh header and launches RefreshTask on the presenter's scope on each pull.
   * false hides it and installs an empty listener, so an earlier listener stops firing.
   */
  override fun showAccountOpened(service: Boolean) {
    (binding as ProfileBinding?)?.run {
      if (service) {
        refreshHeader.visibility = View.VISIBLE
        refreshHeader.setOnRefreshListener { forTodayPresenter.scope.launch { RefreshTask(forTodayPresenter).run() } }
      }
      else {
        ViewHelper.setGone(refreshHeader)
        refreshHeader.setOnRefreshListener {}
      }
    }
  }

  override fun showEmptyState() {
    // The centering listener below reads the fragment's activity and resources, so nothing is done
    // while the fragment is not added.
    if (!isAdded) {
      return
    }

    // showContent runs first and the lines below hide parts of what it showed; swapping the order
    // would leave the list and labels visible under the empty state.
    showContent()

    (binding as ProfileBinding?)?.run {
      val image = image3
      ViewHelper.setGone(text3)
      ViewHelper.setGone(list)
      ViewHelper.setGone(text2)
      ViewHelper.setGone(text10)
      ViewHelper.setGone(text4)
      ViewHelper.setGone(text11)
      ViewHelper.setGone(image1)
      ViewHelper.setGone(image2)
      image.visibility = View.VISIBLE
      text1.visibility = View.VISIBLE
      // The image is positioned only after a layout pass gives it a measured size. The listener
      // removes itself after the first pass that has a size.
      image.viewTreeObserver.addOnGlobalLayoutListener(ViewCenteringListener(
          image, this, this@ForTodayFragment))
    }
  }

  /**
   * Hides the content and puts the unavailable message in text3; showEligible differs only in the
   * string resource.
   */
  override fun showUnavailable() {
    hideContent()

    (binding as ProfileBinding?)?.run {
      with(TextViewHelpers) { text3.setOptionalText(R.string.error_unavailable) }
    }
  }

  override fun showEligible() {
    hideContent()

    (binding as ProfileBinding?)?.run {
      with(TextViewHelpers) { text3.setOptionalText(R.string.fragment_for_today_empty_state_title) }
    }
  }

  /**
   * Hides the empty-state image and text. Each call creates a new layout manager and a new adapter
   * holding the given entries, so nothing carries over from an earlier list.
   */
  override fun showEntries(entries: List<AccountingServiceData.AccountingEntry>) {
    showContent()

    (binding as ProfileBinding?)?.run {
      val listView = list
      ViewHelper.setGone(image3)
      ViewHelper.setGone(text1)
      listView.layoutManager = LinearLayoutManager(requireContext())
      listView.adapter = ListDelegationAdapter(AccountingServiceDelegate()).apply { items = entries }
    }
  }

  /**
   * Another entry point for the same refresh-stop behaviour.
   */
  override fun hideLoading8() = hideLoading()

  override fun hideLoading() {
    (binding as ProfileBinding?)?.run {
      // Stops the pull-to-refresh animation started by the header.
      refreshHeader?.stopRefreshing()
    }
  }

  /**
   * Does not touch text11, image3 or text1, so the pay button and empty-state views keep whatever
   * showDetails or showEmptyState last set.
   */
  fun showContent() {
    (binding as ProfileBinding?)?.run {
      list.visibility = View.VISIBLE
      text2.visibility = View.VISIBLE
      text10.visibility = View.VISIBLE
      text4.visibility = View.VISIBLE
      image1.visibility = View.VISIBLE
      image2.visibility = View.VISIBLE
      divider.visibility = View.VISIBLE
      text7.visibility = View.VISIBLE
      text6.visibility = View.VISIBLE
      glitchText.visibility = View.VISIBLE
      text5.visibility = View.VISIBLE
      text9.visibility = View.VISIBLE
      text8.visibility = View.VISIBLE
    }
  }

  /**
   * Hides the same views that showContent shows, plus text11, so after this call the pay button
   * stays hidden until showDetails takes the paid branch again.
   */
  fun hideContent() {
    (binding as ProfileBinding?)?.run {
      ViewHelper.setGone(list)
      ViewHelper.setGone(text2)
      ViewHelper.setGone(text10)
      ViewHelper.setGone(text4)
      ViewHelper.setGone(text11)
      ViewHelper.setGone(image1)
      ViewHelper.setGone(image2)
      ViewHelper.setGone(divider)
      ViewHelper.setGone(text7)
      ViewHelper.setGone(text6)
      ViewHelper.setGone(glitchText)
      ViewHelper.setGone(text5)
      ViewHelper.setGone(text9)
      ViewHelper.setGone(text8)
    }
  }
}
