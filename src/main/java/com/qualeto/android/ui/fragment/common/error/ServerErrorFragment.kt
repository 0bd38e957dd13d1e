/*
 * Shows a server error screen made of the root view alone, with press feedback on it; its
 * presenter is created and injected by the fragment's PresentersBinder, and nothing in this file
 * calls it.
 */
package com.qualeto.android.ui.fragment.common.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.screen.BaseFragment
import com.qualeto.android.presentation.presenter.common.error.ServerErrorPresenter
import com.qualeto.android.presentation.view.common.error.ErrorDialogView
import app.flow.RootOnlyBinding
import app.ui.helpers.setPressFeedback
import moxy.presenter.InjectPresenter

class ServerErrorFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), ErrorDialogView {

    @InjectPresenter
    lateinit var serverErrorPresenter: ServerErrorPresenter

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        RootOnlyBinding.inflate(inflater, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as RootOnlyBinding?)?.run {
            root?.setPressFeedback()
        }
    }
}
