/*
 * Keeps the employee edit form as formState, an EmployeeData copied from the employee, along with
 * a map from merchant id to checked state. loadData marks the employee's merchants as checked,
 * snapshots formState, renders the form and starts background jobs. The view then pushes edits
 * through updateForm and the merchant adapter, and each change re-runs updateSaveButton. saveForm
 * writes the checked ids into formState and hands off to DocumentController inside a coroutine
 * that reports failures through handleError.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee

import app.util.AppUtils
import android.content.ContentResolver
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.service.EmployeeData
import app.model.service.Merchant
import moxy.InjectViewState
import app.peltaria.PeltariaDataSource
import analytics.AnalyticsTracker as ResultHandler

/**
 * Save is enabled only while formState or the checked merchants differ from the snapshot taken in
 * loadData.
 */
@InjectViewState
class EmployeePresenter(
    var employee: Employee,
    val contentResolver: ContentResolver,
    val repository: PeltariaDataSource,
    val resultHandler: ResultHandler,
) : BaseMvpPresenter<EmployeeView>() {

    var formState = employee.run {
        EmployeeData(merchants?.map { Merchant(it.id) }, name, phone, position, refundsAllowed)
    }
    private var initialState: EmployeeData? = null
    var currentIndex = 0
    val merchantSelection = LinkedHashMap<String, Boolean>()

    private var job: Job? = null

    /**
     * loadData already starts a merchant job; cancelling before relaunching leaves a single
     * collector referenced in job.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
        job?.cancel()
        job = scope.collectMerchants()
        scope.launch { CollectEmployeeJob(this@EmployeePresenter).run() }
        scope.launch { TrackPeltariaEmployeeContinuation(this@EmployeePresenter).track() }
    }

    /**
     * A null refundsAllowed is shown as checked and a null name as empty text, but formState
     * itself keeps the nulls.
     */
    private fun renderForm() {
        with(formState) {
            viewState.fillEmployeeForm(
                phone = phone,
                name = name.orEmpty(),
                position = position,
                isRefundAllowed = refundsAllowed ?: true,
            )
        }
        updateSaveButton()
    }

    /**
     * The defaults read the current formState at call time, so updateForm(phone = p) changes only
     * the phone, while passing null explicitly clears a field.
     */
    fun updateForm(
        name: String? = formState.name,
        position: String? = formState.position,
        phone: String? = formState.phone,
        refundsAllowed: Boolean? = formState.refundsAllowed,
    ) {
        formState = formState.copy(
            name = name,
            phone = phone,
            position = position,
            refundsAllowed = refundsAllowed,
        )
        updateSaveButton()
    }

    fun loadData() {
        // An employee with merchants a and b gives {a=true, b=true}, which updateSaveButton
        // compares with the snapshot's id set {a, b}; unchecking b leaves {a} and enables save.
        employee.merchants?.forEach { merchant ->
            merchant.id?.let { merchantSelection[it] = true }
        }
        initialState = formState.copy()
        scope.launch { FindPhotoUriJob(this@EmployeePresenter).run() }
        renderForm()
        job?.cancel()
        job = scope.collectMerchants()
    }

    private fun CoroutineScope.collectMerchants() = launch { CollectMerchantsJob(this@EmployeePresenter).run() }

    fun updateSaveButton() {
        // The comparison is by value: editing a field and then restoring it disables save again.
        // The checked merchants are compared with the snapshot's merchant ids, as a set.
        viewState.setSaveButtonEnabled(formState != initialState ||
            merchantSelection.filterValues { it }.keys != initialState?.merchants?.mapNotNull { it.id }.orEmpty().toSet())
    }

    fun saveForm() =
        scope.launch {
            kotlin.runCatching {
                AppUtils.withMainContext { viewState.setLoading(true) }
                // Only checked ids are sent, in insertion order: {"a"=true, "b"=false} sends
                // [Merchant("a")].
                formState = formState.copy(
                    merchants = merchantSelection.filterValues { it }.keys.map { Merchant(it) }
                )
                DocumentController(this@EmployeePresenter).onClickSaveChanges()
            }.onFailure {
                // Rethrowing lets the coroutine end as cancelled instead of reporting the
                // cancellation as a save error.
                if (it is CancellationException) throw it
                // On this path the loading state is reset before the error is wrapped in
                // Result.Exclusion for handleError.
                AppUtils.withMainContext { viewState.setLoading(false) }
                handleError(app.crypto.result.Result.Exclusion(Exception(it)))
            }
        }

    companion object {
        const val EMPLOYEE_HAS_JUST_ADDED_KEY = "employee_has_just_added_key"
    }

}
