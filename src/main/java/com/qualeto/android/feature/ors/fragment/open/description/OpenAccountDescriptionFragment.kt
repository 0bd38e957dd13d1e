/*
 * Shows the account opening description screen and passes the continue tap to a presenter that
 * picks the next step. createBinding inflates the layout and checks twelve child views in a fixed
 * order, throwing with the name of the first one missing; only the toolbar and the two buttons are
 * kept in the binding. Moxy holds the presenter through mvpDelegate, and Koin supplies the
 * EventsInteractor that the presenter needs. onViewCreated sends the toolbar's navigation and the
 * to-main button to navigateUp, and sends continue to presenter.checkMeeting, whose dialog, bottom
 * sheet or screen change comes back through this class as the OpenAccountDescriptionView.
 */
package com.qualeto.android.feature.ors.fragment.open.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.TextButton
import databinding.OpenAccountDescriptionBinding
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import app.paging.ViewFinder
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

/**
 * Implementing OpenAccountDescriptionView lets Moxy deliver the presenter's viewState commands to
 * this fragment; none of those commands are overridden in this class.
 */
internal class OpenAccountDescriptionFragment :
    BaseFragment<androidx.viewbinding.ViewBinding>(),
    OpenAccountDescriptionView {

    /**
     * Moxy keeps the presenter in mvpDelegate under this tag. It is made (with the events from Koin) only when
     * none is stored for the tag.
     */
    val presenter: OpenAccountDescriptionPresenter by MoxyKtxDelegate<OpenAccountDescriptionPresenter>(
        mvpDelegate,
        OpenAccountDescriptionPresenter::class.java.name + ".presenter"
    ) { OpenAccountDescriptionPresenter(get()) }

    /**
     * Создает привязку разметки, проверяя наличие всех обязательных view
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558644, group, false)
        // id is moved to each view's ID before that view is looked up, so the exception names the
        // first missing view; for example, an absent ScrollView leaves id at 2131363572.
        var id = 2131362043
        val btnContinue = ViewFinder.findChild<PrimaryButton>(view, 2131362043)
        if (btnContinue != null) {
            id = 2131362053
            val btnToMain = ViewFinder.findChild<TextButton>(view, 2131362053)
            if (btnToMain != null) {
                id = 2131362438
                // The container, the scroll view and the seven text views that follow are only
                // checked for presence; none of them is kept in the binding.
                if (ViewFinder.findChild<ConstraintLayout>(view, 2131362438) != null) {
                    id = 2131363572
                    if (ViewFinder.findChild<ScrollView>(view, 2131363572) != null) {
                        id = 2131364081
                        val toolbar = ViewFinder.findChild<HiceToolbar>(view, 2131364081)
                        if (toolbar != null) {
                            id = 2131364232
                            if (ViewFinder.findChild<MaterialTextView>(view, 2131364232) != null) {
                                id = 2131364350
                                if (ViewFinder.findChild<MaterialTextView>(view, 2131364350) != null) {
                                    id = 2131364435
                                    if (ViewFinder.findChild<MaterialTextView>(view, 2131364435) != null) {
                                        id = 2131364436
                                        if (ViewFinder.findChild<MaterialTextView>(view, 2131364436) != null) {
                                            id = 2131364494
                                            if (ViewFinder.findChild<MaterialTextView>(view, 2131364494) != null) {
                                                id = 2131364495
                                                if (ViewFinder.findChild<MaterialTextView>(view, 2131364495) != null) {
                                                    id = 2131364564
                                                    if (ViewFinder.findChild<MaterialTextView>(view, 2131364564) != null) {
                                                        // Reached only when all twelve lookups succeed; the
                                                        // root is cast to ConstraintLayout, so a layout with
                                                        // any other root type throws ClassCastException
                                                        // here.
                                                        return OpenAccountDescriptionBinding(
                                                            view as ConstraintLayout,
                                                            toolbar,
                                                            btnContinue,
                                                            btnToMain
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here, with id still holding the ID that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as OpenAccountDescriptionBinding?)?.run {
            with(toolbar) {
                setPressLift()
                setOnNavClickListener { navigateUp() }
            }

            // Continue does not navigate directly: the presenter reads the cached opening event
            // and then shows either a dialog or a bottom sheet.
            btnContinue.setOnClickListener {
                presenter.checkMeeting()
            }

            btnToMain.setOnClickListener { navigateUp() }
            btnToMain.setDefaultBackground()
        }
    }
}
