/*
 * Shows card designs in a two-column grid, lets the user pick one and returns the picked design as
 * a fragment result before navigating up. Moxy creates the presenter from the navigation args, and
 * the presenter pushes the list into showDesignList. Each call to showDesignList replaces the
 * adapter. The submit button is enabled only while at least one item is selected. The click
 * handler reads the selection back from the adapter's current items, so it does nothing until
 * showDesignList has set an adapter.
 */
package com.qualeto.android.ui.fragment.card_account.activation.design

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.presenter.card_account.activation.design.CardDesignPresenter
import com.qualeto.android.presentation.view.card_account.activation.design.ActivationDesignView
import app.ui.screen.BaseFragment
import databinding.CardDesignBinding
import app.card.design.CardDesignArgs
import designlist.DesignItemDelegate
import app.design.DesignCallback
import app.ui.helpers.applyBottomInsets
import androidx.core.view.updatePadding
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import com.qualeto.android.ui.fragment.card_account.activation.CodewordFragment
import app.ui.helpers.navigateUp
import app.ui.helpers.applyTopInsets
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class CardDesignFragment :
    BaseFragment<androidx.viewbinding.ViewBinding>(),
    ActivationDesignView {

    private val args: CardDesignArgs by navArgs()

    @InjectPresenter
    lateinit var presenter: CardDesignPresenter

    @ProvidePresenter
    fun providePresenter() = CardDesignPresenter(args)

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = CardDesignBinding.inflate(inflater, container, false)

    override fun showDesignList(items: List<BankAccount.Design>?) {
        // If the view is gone or the binding has another type, the list is ignored.
        val binding = this.binding as CardDesignBinding? ?: return

        binding.list.let { rv ->
            rv.adapter = AsyncListDifferDelegationAdapter(
                DesignItemDelegate(),
                DesignCallback { binding.button.isEnabled = items?.any { it.isSelected } ?: false }
            ).apply {
                // A null list clears the adapter. Otherwise the items are copied into a new
                // ArrayList, so the adapter does not share the caller's list object.
                setItems(items?.let(::ArrayList))
            }
        }

        // Sets the initial state. A null list, an empty list or a list with no selected item
        // leaves the button disabled.
        binding.button.isEnabled = items?.any { it.isSelected } ?: false
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding as CardDesignBinding? ?: return

        val button = binding.button

        binding.toolbar.apply {
            applyTopInsets()
            setOnNavClickListener {
                requireActivity().onBackPressed()
            }
        }

        button.applyBottomInsets()

        binding.list.apply {
            // The bottom padding is the sum of two dimensions, so the last row can scroll clear of
            // the button.
            val buttonHeight = resources.getDimensionPixelSize(R.dimen.sizeXXLarge) +
                resources.getDimensionPixelSize(R.dimen.sizeLarge)
            updatePadding(bottom = buttonHeight)
            // The two columns here match the two-per-row assumption in LastRowOffsetDecoration.
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(
                LastRowOffsetDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                ).apply {
                    // If the drawable cannot be loaded, the decoration keeps its default divider.
                    context.getDrawable(R.drawable.shape_divider_line_surface_6_dp)?.let { setDrawable(it) }
                }
            )
        }

        button.setOnClickListener { binding.list.submitDesign() }
    }

    /** Hands the selected design back to the screen that opened the picker (codeword, reissue). */
    private fun RecyclerView.submitDesign() {
        @Suppress("UNCHECKED_CAST")
        val design = (adapter as AsyncListDifferDelegationAdapter<BankAccount.Design>?)?.items?.firstOrNull { it.isSelected } ?: return
        // The result key and the bundle key are both CodewordFragment.DESIGN_REQUEST, so the
        // listener must read the design under that key.
        setFragmentResult(CodewordFragment.DESIGN_REQUEST, bundleOf(CodewordFragment.DESIGN_REQUEST to design))
        // The result is set before navigating up, so the previous screen finds it when it resumes.
        navigateUp()
    }
}
