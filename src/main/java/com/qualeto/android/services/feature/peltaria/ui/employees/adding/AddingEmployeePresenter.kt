/*
 * Holds the add-employee form state and turns it into view updates, analytics events and the add
 * request. updateForm folds each change into employeeData and checks the submit button again.
 * selectedMerchants maps merchant ids to a checked flag and decides the button title. On first
 * attach the presenter follows the employee store to load merchants, and add() copies the checked
 * ids into employeeData before it starts the request.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding

import app.util.AppUtils
import com.qualeto.android.core.analytics.PeltariaEmployeeState
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.model.service.EmployeeData
import moxy.InjectViewState
import app.peltaria.PeltariaDataSource
import analytics.AnalyticsTracker

@InjectViewState
class AddingEmployeePresenter(
	val dataSource: PeltariaDataSource,
	val analytics: AnalyticsTracker,
) : BaseMvpPresenter<AddingEmployeeView>() {
	/**
	 * Current form values, replaced as a whole through copy in updateForm and add.
	 */
	var employeeData = EmployeeData(emptyList(), null, null, null, true)
	/**
	 * Total merchants in the latest store emission, including CREATED ones hidden from the list;
	 * it is sent with the confirm event.
	 */
	var merchantCount = 0
	val selectedMerchants = LinkedHashMap<String, Boolean>()

	/**
	 * Runs on every attach, so a recreated view gets back the kept form, button state and title.
	 */
	override fun attachView(view: AddingEmployeeView) {
		super.attachView(view)
		viewState.showRequestError(employeeData)
		viewState.setButtonEnabled(employeeData.hasNameAndPhone)
		updateTitle()
	}

	/** The submit button: the checked merchants go with the form, then the add request (phonebook.ClickHandler's kind 16). */
	fun add() {
		// Only ids flagged true are kept, in insertion order; for example, {a=true, b=false} gives
		// one Merchant(a), which makes the event GRANT_ACCESS, while an empty selection gives ADD.
		employeeData = employeeData.copy(merchants = selectedMerchants.filterValues { it }.keys.map { app.model.service.Merchant(it) })
		viewState.setLoading(true)
		analytics.peltariaSession.trackConfirm(
			if (!employeeData.merchants.isNullOrEmpty()) PeltariaEmployeeState.GRANT_ACCESS else PeltariaEmployeeState.ADD, employeeData, merchantCount)
		scope.launch { onClickAddSuspend() }
	}

	fun updateTitle() {
		val isMerchantSelected = selectedMerchants.values.contains(true)
		viewState.showTitle(
			when (isMerchantSelected) {
				true -> 2132018892
				false -> 2132018874
			}
		)
	}

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		scope.launch {
			// Each emission reads only the first service, and a null merchant list leaves the
			// previous selection and list unchanged.
			dataSource.getEmployeeStore().collect { services ->
				val service = services.firstOrNull()
				val merchants = service?.serviceData?.merchants
				if (merchants != null) {
					// The clear runs on every non-null emission, so a store update drops any
					// earlier checks.
					selectedMerchants.clear()
					// A single merchant is selected from the start.
					if (merchants.size == 1) {
						selectedMerchants[merchants.first().id] = true
					}
					merchantCount = merchants.size
					AppUtils.withMainContext {
						// The list hides CREATED merchants; for example, three merchants with one
						// CREATED give merchantCount 3 but two rows.
						viewState.showMerchants(merchants.filter { it.status != Merchant.MerchantStatus.CREATED })
						updateTitle()
					}
				}
			}
		}
		analytics.trackPeltariaEmployee(PeltariaEmployeeState.ADD, null, null)
	}

	/**
	 * Each parameter defaults to the current value, so callers name only the fields they change,
	 * and passing null explicitly clears that field.
	 */
	fun updateForm(
		name: String? = employeeData.name,
		position: String? = employeeData.position,
		phone: String? = employeeData.phone,
		refundsAllowed: Boolean? = employeeData.refundsAllowed,
	) {
		employeeData = employeeData.copy(
			name = name,
			phone = phone,
			position = position,
			refundsAllowed = refundsAllowed,
		)
		viewState.setButtonEnabled(employeeData.hasNameAndPhone)
	}
}
