/*
 * Edit screen for one employee: the fragment wires its inputs, refund toggle, merchant list and
 * buttons to an EmployeePresenter built from the Employee passed in navigation arguments. Each
 * edit goes to presenter.updateForm or straight into presenter.merchantSelection. The presenter
 * answers through the EmployeeView methods, which fill the form, enable the save button, show
 * merchants, toggle loading and navigate. The phone field is never typed into; it is filled from a
 * fragment result posted under PHONEBOOK_DATA. Every view access goes through the nullable
 * binding, so a call that arrives with no view does nothing.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee

import androidx.fragment.app.setFragmentResultListener
import app.compat.MerchantAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import app.ui.screen.BaseFragment
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import databinding.FragmentEmployeeBinding
import app.ui.helpers.consumeTouch
import app.ui.helpers.TextHelpers.formatPhoneNumber
import app.ui.helpers.navigateUp as navigateBackSlide
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.setRippleBackgroundMode
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.setRippleWithListener
import app.ui.helpers.showDialog
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.helpers.toggleRotation
import app.ui.helpers.trimmedEditableOrNull
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class EmployeeFragment : BaseFragment<FragmentEmployeeBinding>(), EmployeeView {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEmployeeBinding {
        return FragmentEmployeeBinding.inflate(inflater, container, false)
    }

    val args by navArgs<EmployeeFragmentArgs>()

    /**
     * moxyPresenter creates the presenter once and Moxy keeps it across view recreation, so
     * args.employee is read only at first creation. The two get() calls let Koin resolve the data
     * source and the result handler from the constructor's parameter types.
     */
    val presenter by moxyPresenter {
        EmployeePresenter(
            args.employee,
            requireContext().contentResolver,
            get(),
            get(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            toolbar.apply {
                setRippleBackgroundMode()
                setOnNavClickListener {
                    navigateBackSlide()
                }
            }
            scroll.consumeTouch()
            contentLayout.setRippleWithListener()
            // The presenter gets the raw string while the field shows the formatted one.
            // secondInput has no text watcher, so in this fragment this listener is the only way a
            // phone reaches formState.
            this@EmployeeFragment.setFragmentResultListener("PHONEBOOK_DATA") { _, result ->
                presenter.updateForm(phone = result.getString("PHONEBOOK_DATA"))
                binding?.secondInput?.setText(result.getString("PHONEBOOK_DATA")?.formatPhoneNumber())
            }
            // Name and position share one setup. Because setText fires text watchers, the values
            // written by fillEmployeeForm also flow back into updateForm.
            for (input in listOf(firstInput, thirdInput)) {
                input.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The paste handler is installed only once the field has a nonzero size.
                        // The listener removes itself, so later layout passes do not run this
                        // again.
                        if (input.measuredWidth > 0 && input.measuredHeight > 0) {
                            input.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // Warn when the pasted text is longer than 256 characters
                            input.onPaste = { pasted ->
                                if (pasted.length > 256) {
                                    showSnackbarWithDefaults(2132019437, null, 2131231530, toolbar)
                                }
                            }
                        }
                    }
                })
                input.doAfterTextChanged {
                    if (input == firstInput) {
                        presenter.updateForm(name = it.trimmedEditableOrNull())
                    } else if (input == thirdInput) {
                        presenter.updateForm(position = it.trimmedEditableOrNull())
                    }
                }
            }
            // Tapping the phone field opens another destination instead of editing text in place.
            secondInput.setOnClickListener {
                showEmployeeDetailsLoaded()
            }
            // Checks go straight into the presenter's map, which saveForm turns into the merchant
            // list; the selection is not part of formState, so each check updates the save button.
            list.adapter = MerchantAdapter(presenter.merchantSelection) { presenter.updateSaveButton() }
            selector.onCheckListener = { isChecked ->
                presenter.updateForm(refundsAllowed = isChecked)
            }
            // The logo toggles the expandable section, and the arrow rotation follows its new
            // state. Going through presenter.viewState lets Moxy forward the command to the
            // attached view, where it ends in setProgressVisible.
            logo.setOnClickListener {
                expandable.toggleExpansion(true)
                presenter.viewState.setProgressVisible(expandable.isExpanded())
            }
            linkButton.apply {
                setOnClickListener {
                    // Navigates to the to_deleting action with args.employee, the employee the
                    // screen was opened with.
                    showEmployeeUpdated(args.employee)
                }
                setRippleWithAlpha(2131166136)
            }
            primaryButton.setOnClickListener {
                presenter.saveForm()
            }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        binding?.apply {
            primaryButton.setVisibleProgress(isLoading)
        }
    }

    override fun showEmployeeDetailsLoaded() {
        navigateWithSlide(ActionOnlyNavDirections(2131363994))
    }

    override fun showCannotEmployeeYourselfError() {
        navigateWithSlide(ActionOnlyNavDirections(2131363892))
    }

    override fun showMerchantNotFoundError() {
        showDialog(
            2132018938,
            2132018937,
            2132019461,
            onConfirmListener = {
                navigateBackSlide()
            },
        )
    }

    override fun showEmployee(employee: Employee) {
        binding?.apply {
            logo?.setEmployee(employee)
        }
    }

    override fun showSaveSuccess() {
        binding?.apply {
            // The section is collapsed only if it is open, and the arrow rotation is then synced
            // to the closed state.
            if (expandable.isExpanded()) {
                expandable.toggleExpansion(true)
                presenter.viewState.setProgressVisible(expandable.isExpanded())
            }
        }
        showSnackbarWithDefaults(2132018891, null, 2131231394, binding?.toolbar)
    }

    /**
     * Called from the expand and collapse paths, this rotates the logo's right-hand icon; loading
     * state is shown by setLoading instead.
     */
    override fun setProgressVisible(isVisible: Boolean) {
        binding?.apply {
            logo.apply {
                ivIconRight?.toggleRotation(isVisible, true)
            }
        }
    }

    override fun showEmployeeUpdated(employee: Employee) {
        navigateWithSlideTop(ToDeleting(employee))
    }

    override fun setSaveButtonEnabled(isEnabled: Boolean) {
        binding?.apply {
            primaryButton.isEnabled = isEnabled
        }
    }

    /**
     * The phone is shown formatted, while name and position are set as they are. The last two
     * setText calls feed back through the text watchers into presenter.updateForm.
     */
    override fun fillEmployeeForm(name: String, phone: String?, position: String?, isRefundAllowed: Boolean) {
        binding?.apply {
            secondInput.setText(phone?.formatPhoneNumber())
            firstInput.setText(name)
            thirdInput.setText(position)
            selector.isChecked = isRefundAllowed
        }
    }

    /**
     * The as? cast turns this into a no-op when the binding is gone or the list holds some other
     * adapter.
     */
    override fun showMerchants(merchants: List<Merchant>) {
        (binding?.list?.adapter as? MerchantAdapter)?.setItems(merchants)
    }

}
