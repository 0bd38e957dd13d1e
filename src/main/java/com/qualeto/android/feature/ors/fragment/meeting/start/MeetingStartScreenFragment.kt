/*
 * Shows a meeting start screen where the toolbar's navigation icon, the start-meeting button and
 * the to-main button all make the same navigate-up call. createBinding inflates the layout and
 * checks that four child views exist before wrapping three of them and the root in
 * MeetingStartScreenBinding. onViewCreated casts the base class's binding to that type and wires
 * the listeners only when it is non-null.
 */
package com.qualeto.android.feature.ors.fragment.meeting.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.TextButton
import databinding.MeetingStartScreenBinding
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import app.paging.ViewFinder
import app.ui.screen.BaseFragment
import app.ui.helpers.navigateUp as navigateBackIfPossible

internal class MeetingStartScreenFragment : BaseFragment<androidx.viewbinding.ViewBinding>() {

    /**
     * Создает привязку разметки, проверяя наличие всех обязательных view
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558639, group, false)
        // id is moved to each view's ID before that view is looked up, so when a lookup returns
        // null the exception below names that view; for example, a missing toolbar leaves id at
        // 2131364081.
        var id = 2131362053
        val btnStartMeeting = ViewFinder.findChild<PrimaryButton>(view, 2131362053)
        if (btnStartMeeting != null) {
            id = 2131362071
            val btnToMain = ViewFinder.findChild<TextButton>(view, 2131362071)
            if (btnToMain != null) {
                id = 2131364081
                val toolbar = ViewFinder.findChild<HiceToolbar>(view, 2131364081)
                if (toolbar != null) {
                    id = 2131364608
                    // The status page is only checked for presence and is not passed into the
                    // binding.
                    if (ViewFinder.findChild<StatusPageView>(view, 2131364608) != null) {
                        return MeetingStartScreenBinding(view as ConstraintLayout, toolbar, btnStartMeeting, btnToMain)
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the failing ID into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as MeetingStartScreenBinding?)?.run {
            with(toolbar) {
                setPressLift()
                setOnNavClickListener { navigateBackIfPossible() }
            }

            btnToMain.setDefaultBackground()

            // The button goes through the same aliased navigateUp helper as the toolbar and
            // btnToMain, so none of the three opens another screen.
            btnStartMeeting.setOnClickListener {
                navigateBackIfPossible()
            }

            btnToMain.setOnClickListener {
                navigateBackIfPossible()
            }
        }
    }
}
