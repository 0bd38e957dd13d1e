package com.qualeto.android.services.feature.peltaria.ui.employees.employee

import android.content.ContentResolver
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.service.EmployeeData
import app.model.service.Merchant as MerchantRef
import moxy.InjectViewState
import app.peltaria.PeltariaDataSource
import result.ResultHandler

/**
 * Save is enabled only while formState differs from the snapshot taken in loadData.
 */
@InjectViewState
class EmployeePresenter(
    var employee: Employee,
    val contentResolver: ContentResolver,
    val repository: PeltariaDataSource,
    val resultHandler: ResultHandler,
) : BaseMvpPresenter<EmployeeView>() {

    /**
     * Merchants become id-only refs; a null merchant list stays null.
     */
    var formState = employee.run {
        EmployeeData(merchants?.map { MerchantRef(it.id) }, name, phone, position, refundsAllowed)
    }
    private var initialState: EmployeeData? = null
    var currentIndex = 0
    /**
     * Merchant id to checked flag, in insertion order. It is seeded with the employee's merchants
     * as true; saveForm sends only the true keys.
     */
    val merchantSelection = LinkedHashMap<String, Boolean>()

    private var job: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
        job?.cancel()
        job = scope.collectMerchants()
        scope.collectEmployeeUpdate()
        scope.trackPeltariaEmployee()
    }

    private fun renderForm() {
        with(formState) {
            viewState.fillEmployeeForm(
                phone = phone,
                name = name,
                position = position,
                refundsAllowed = refundsAllowed ?: true,
            )
        }
        updateSaveButton()
    }

    /**
     * An omitted argument keeps its current value; an explicit null clears that field.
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
        employee.merchants?.forEach { merchant ->
            merchant.id?.let { merchantSelection[it] = true }
        }
        // The snapshot is taken before rendering, so the setText echoes from renderForm compare
        // against it.
        initialState = formState.copy()
        scope.findPhotoUri()
        renderForm()
        job?.cancel()
        job = scope.collectMerchants()
    }

    private fun CoroutineScope.trackPeltariaEmployee() = launch {
        // Any value on this key shows success; the Boolean itself is ignored.
        resultHandler.getResult<Boolean>(EMPLOYEE_HAS_JUST_ADDED_KEY).collect {
            viewState.showSaveSuccess()
        }
    }

    private fun CoroutineScope.collectMerchants() = launch {
        repository.getMerchants(employee.id).collect {
            viewState.showMerchants(it)
        }
    }

    /**
     * runCatching swallows lookup errors; the avatar changes only when a matching contact has a
     * photo.
     */
    private fun CoroutineScope.findPhotoUri() = launch {
        kotlin.runCatching {
            val contact = ContactUtils.findContactByNumber(contentResolver, employee.phone)
            if (contact.photoUri != null) {
                viewState.showEmployee(employee.copy(photoUri = contact.photoUri))
            }
        }
    }

    private fun CoroutineScope.collectEmployeeUpdate() = launch {
        repository.updateEmployee.collect {
            viewState.showEmployeeUpdated(employee)
        }
    }

    fun updateSaveButton() {
        // The comparison is by value: editing a field and then restoring it disables save again.
        viewState.setSaveButtonEnabled(formState != initialState)
    }

    fun saveForm() =
        scope.launch {
            kotlin.runCatching {
                viewState.setLoading(true)
                // Only checked ids are sent, in insertion order: {"a"=true, "b"=false} sends
                // [MerchantRef("a")].
                val newFormState = formState.copy(
                    merchants = merchantSelection.filterValues { it }.keys.map { MerchantRef(it) }
                )
                // A null id throws here and is routed to onFailure. On success, loading is left
                // on.
                repository.update(employee.id!!, newFormState)
            }.onSuccess {
                viewState.showSaveSuccess()
            }.onFailure {
                viewState.setLoading(false)
                handleError(it)
            }
        }

    companion object {
        const val EMPLOYEE_HAS_JUST_ADDED_KEY = "employee_has_just_added_key"
    }

}
