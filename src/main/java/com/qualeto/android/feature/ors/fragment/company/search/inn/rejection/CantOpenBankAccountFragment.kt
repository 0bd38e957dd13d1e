/*
 * Shows the "can't open a bank account" rejection screen. It inflates its own layout into a
 * binding. Once the view exists, the toolbar's navigation click goes back up the navigation stack,
 * and the button follows the generated open() direction.
 */
package com.qualeto.android.feature.ors.fragment.company.search.inn.rejection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.screen.BaseFragment as MvpFragment
import com.qualeto.android.feature.ors.R
import databinding.CantOpenBankAccountBinding
import extensions.setupStatusPage
import extensions.setupToolbar

/**
 * Экран для отказа по причине "Не можем открыть счет".
 */
class CantOpenBankAccountFragment : MvpFragment<CantOpenBankAccountBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CantOpenBankAccountBinding.bind(
            inflater.inflate(R.layout.cant_open_bank_account, container, false)
        )

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        // The binding is nullable, so the whole setup is skipped when it is null.
        binding?.run {
            toolbar.setupToolbar()
            toolbar.setOnNavClickListener {
                findNavController().navigateUp()
            }

            button.setOnClickListener {
                val directions = CantOpenBankAccountFragmentDirections.open()
                findNavController().navigate(directions)
            }

            container.setupStatusPage()
        }
    }
}
