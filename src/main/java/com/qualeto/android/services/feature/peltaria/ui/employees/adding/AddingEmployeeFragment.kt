/*
 * Shows the add-employee form and connects its inputs, the phonebook result, the merchant list,
 * the checkbox and the submit button to AddingEmployeePresenter. It also renders whatever the
 * presenter sends back through the AddingEmployeeView methods. Typed, pasted or phonebook-picked
 * values go into presenter.updateForm, which keeps employeeData and turns the submit button on or
 * off, and a submit click calls presenter.add. The fragment keeps no form values of its own, so
 * after a phonebook result it refills every field from presenter.employeeData. The view methods
 * reach the views only through viewBinding?, so they do nothing while viewBinding is null.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding

import androidx.fragment.app.setFragmentResultListener
import app.compat.MerchantAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding2.FormScreenBinding
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import app.ui.helpers.consumeTouch
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setRipple
import app.ui.helpers.setRippleBackgroundMode
import app.ui.helpers.showDialog
import app.ui.helpers.TextHelpers.formatPhoneNumber
import app.ui.helpers.trimmedEditableOrNull
import app.model.service.EmployeeData
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

class AddingEmployeeFragment :
	BaseFragment<FormScreenBinding>(), AddingEmployeeView {

	/**
	 * Built through moxyPresenter, with both constructor arguments resolved by Koin's get() in the
	 * order the presenter declares them: data source, then analytics tracker.
	 */
	val presenter: AddingEmployeePresenter by moxyPresenter {
		AddingEmployeePresenter(get(), get())
	}

	override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FormScreenBinding =
		FormScreenBinding.inflate(inflater, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewBinding?.apply {
			toolbar.setRippleBackgroundMode()
			toolbar.setOnNavClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
			scroll.consumeTouch()
			contentLayout.setRipple()
			// The name and phone from the "PHONEBOOK_DATA" result replace those in the form, and
			// updateForm's defaults keep the current position and checkbox value.
			this@AddingEmployeeFragment.setFragmentResultListener("PHONEBOOK_DATA") { _, result ->
				presenter.updateForm(
					name = result.getString("name"),
					phone = result.getString("phone"),
				)
				// Writes the merged employeeData back into every input; each setText also fires
				// the TextWatcher below, which sends the trimmed text to updateForm again.
				showRequestError(presenter.employeeData)
			}

			val inputs = listOf(nameInput, amountInput)
			// A paste into either input reads both fields and sends them in one updateForm call,
			// so name and position are updated together.
			inputs.forEach { input ->
				input.onPaste = {
					presenter.updateForm(
						name = nameInput.text.trimmedEditableOrNull(),
						position = amountInput.text.trimmedEditableOrNull(),
					)
				}
				input.addTextChangedListener(object : TextWatcher {
					override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
					override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
					override fun afterTextChanged(s: Editable?) {
						// Picks the counter label for this input: nameInput uses titleText,
						// amountInput uses subtitleText, and any other input leaves the watcher
						// early.
						val counterTextView = when (input) {
							nameInput -> titleText
							amountInput -> subtitleText
							else -> return
						}
						// The counter is formatted from the current length and the limit 256; for
						// example, 240 typed characters give the values 240 and 256.
						counterTextView.text = getString(2132018028, s?.length, 256)
						// The length counter is shown only from 236 characters on.
						counterTextView.isVisible = (s?.length ?: 0) >= 236

						// nameInput goes to name and amountInput to position, each trimmed, so the
						// submit button state is checked again on every edit.
						when (input) {
							nameInput -> presenter.updateForm(name = s.trimmedEditableOrNull())
							amountInput -> presenter.updateForm(position = s.trimmedEditableOrNull())
						}
					}
				})

			}
			notesInput.setOnClickListener { openPhonebook() }
			// The adapter gets the presenter's own selectedMerchants map, the one updateTitle and
			// add read, and its callback reruns updateTitle so the button label follows the
			// selection.
			list.adapter = MerchantAdapter(presenter.selectedMerchants) {
				presenter.updateTitle()
			}

			submitButton.apply {
				setOnClickListener { presenter.add() }
				setDefaultBackground()
			}

			selector.onCheckListener = { presenter.updateForm(refundsAllowed = it) }
		}
	}

	override fun setLoading(isLoading: Boolean) {
		viewBinding?.apply {
			submitButton?.setVisibleProgress(isLoading)
		}
	}

	override fun setButtonEnabled(enabled: Boolean) {
		viewBinding?.apply {
			submitButton?.isEnabled = enabled
		}
	}

	override fun showTitle(stringResId: Int) {
		viewBinding?.apply {
			submitButton?.setText(getText(stringResId))
		}
	}

	override fun showMerchants(merchants: List<Merchant>) {
		val adapter = viewBinding?.list?.adapter as? MerchantAdapter
		adapter?.setItems(merchants)
	}

	/**
	 * Refills every input from data: the phone goes into notesInput formatted, and the checkbox is
	 * on only when refundsAllowed is true, so a null value shows it unchecked.
	 */
	override fun showRequestError(data: EmployeeData) {
		viewBinding?.apply {
			notesInput.setText(data.phone?.formatPhoneNumber())
			nameInput.setText(data.name)
			amountInput.setText(data.position)
			selector.isChecked = data.refundsAllowed == true
		}
	}

	/**
	 * Navigates on with the created employee packed into ToStatusDirection's arguments.
	 */
	override fun showEmployeeAdded(employee: Employee) {
		navigateWithSlideTop(
			ToStatusDirection(employee),
		)
	}

	override fun showMerchantNotFound() {
		// Confirming the dialog leaves this screen through back navigation.
		showDialog(
			titleId = 2132018938,
			messageId = 2132018937,
			positiveButtonId = 2132019461,
			onConfirmListener = { requireActivity().onBackPressedDispatcher.onBackPressed() },
		)
	}

	override fun openPhonebook() {
		navigateWithSlide(androidx.navigation.ActionOnlyNavDirections(2131363994))
	}

	override fun showCannotAddSelf() {
		navigateWithSlideTop(androidx.navigation.ActionOnlyNavDirections(2131363892))
	}
}
