package com.qualeto.android.ui.fragment.common.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.ui.screen.BaseFragment
import com.qualeto.android.presentation.presenter.common.error.ForceUpdatePresenter
import com.qualeto.android.presentation.view.common.error.ErrorMessageView
import databinding.ForceUpdateBinding
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import app.dispatch4.ClickHandler
import app.ui.helpers.ViewHelper.setPressLift
import app.forceupdate.ForceUpdateFragmentArgs
import moxy.presenter.InjectPresenter

/**
 * Shows a status page with an optional message and a single action button, all configured from
 * navigation args.
 */
class ForceUpdateFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), ErrorMessageView {

    @InjectPresenter
    lateinit var forceUpdatePresenter: ForceUpdatePresenter

    private val forceUpdateArgs by navArgs<ForceUpdateFragmentArgs>()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ForceUpdateBinding.inflate(inflater, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ForceUpdateBinding?)?.run {
            // Here `it` is the button; the toolbar and args blocks are nested only for scope.
            button.let {
                toolbar.run {
                    setOnNavClickListener { navigateUp() }
                    // this@run is the innermost run receiver, which is the toolbar.
                    setPressLift(this@run)
                    // Whether the toolbar is visible is decided by the caller through the args.
                    isVisible = forceUpdateArgs.isToolbarVisible
                }
                forceUpdateArgs.run {
                    // A null message keeps the status page's own description.
                    message?.let { statusPage.setDescription(it) }
                }
                it.setDefaultBackground()
                it.setOnClickListener(ClickHandler(4, this@ForceUpdateFragment))
            }
        }
    }
}
