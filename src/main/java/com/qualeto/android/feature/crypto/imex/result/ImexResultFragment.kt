/*
 * Shows the outcome of an imex operation as a status page with a single action button. The success
 * flag from the navigation arguments goes into a presenter built with Koin-resolved dependencies.
 * The presenter calls back showResult, which picks the texts and routes the button either to
 * closing the screen or to support chat. The view binding is built by hand and fails fast when any
 * required child view is missing.
 */
package com.qualeto.android.feature.crypto.imex.result

import org.koin.android.ext.android.get
import com.qualeto.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import databinding.ImexResultBinding
import moxy.ktx.moxyPresenter
import app.ui.screen.BaseFragment
import app.ui.helpers.ViewHelper

class ImexResultFragment : BaseFragment<ViewBinding>(), ImexResultView {

  val navArgs: ImexResultFragmentArgs by navArgs()

  private val presenter: ImexResultPresenter by moxyPresenter {
    ImexResultPresenter(
      navArgs,
      get(),
      get(),
      get(),
      get()
    )
  }

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
    val view = inflater.inflate(R.layout.fragment_imex_result, container, false)
    // id of the view being looked up, reported if it is missing
    var id = R.id.button
    // The views are looked up as button, then toolbar, then status page, and id is updated before
    // each lookup. The exception therefore names the first missing one; for example, a missing
    // toolbar reports R.id.toolbar.
    val button = ViewBindings.findChildViewById<PrimaryButton>(view, R.id.button)
    if (button != null) {
      // Assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      val root = view as ConstraintLayout
      id = R.id.toolbar
      val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, R.id.toolbar)
      if (toolbar != null) {
        id = R.id.statusPage
        val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, R.id.statusPage)
        if (statusPage != null) {
          return ImexResultBinding(root, button, toolbar, statusPage)
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
  }

  /**
   * The nullable cast makes this do nothing while no binding exists.
   */
  override fun showResult(success: Boolean) {
    (viewBinding as ImexResultBinding?)?.apply {
      // Success lets the button close the screen, while failure turns it into an answer button
      // that opens support chat.
      if (success) {
        statusPage.title = getString(R.string.imex_result_title_success)
        statusPage.description = getString(R.string.imex_result_description_success)
        button.setText(requireContext().getString(R.string.imex_result_button_title))
        button.setOnClickListener {
          presenter.onButtonClick()
        }
      } else {
        statusPage.title = getString(R.string.imex_result_title_fail)
        statusPage.description = getString(R.string.imex_result_description_fail)
        button.setText(requireContext().getString(R.string.imex_result_answer))
        button.setOnClickListener {
          presenter.toChat()
        }
      }

    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (viewBinding as ImexResultBinding?)?.apply {
      toolbar.apply {
        ViewHelper.setPressLift(this)
        setOnNavClickListener {
          presenter.onToolbarNavClick()
        }
      }
      ViewHelper.setDefaultBackground(button)
    }
  }
}
