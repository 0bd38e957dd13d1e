package com.qualeto.android.services.feature.peltaria.ui.employees

import analytics2.AnalyticsTracker
import android.content.Context
import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import employees.EmployeesPage
import analytics.AnalyticsEvent
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.peltaria.PeltariaDataSource
import app.crypto.result.Result

/**
 * Each new attached view gets the current employee list through requestEmployees in
 * onFirstViewAttach. Reloads go through loadEmployees.
 */
@InjectViewState
class EmployeesPresenter(
    var merchantId: String?,
    private val context: Context,
    val peltariaRepository: PeltariaDataSource,
    val analytics: AnalyticsTracker,
) : BaseMvpPresenter<EmployeesView>() {

    var retryCount = 0
    /**
     * Starts empty, so the size is 0 and only the single combined page is built until getMerchants
     * emits a list.
     */
    var merchants: List<Merchant>? = mutableListOf()
        private set
    var employees: ArrayList<Employee> = ArrayList()
    private var isFirstLoad: Boolean = true

    private suspend fun loadEmployeePhotos(employees: List<Employee>?) {
        val pages: MutableList<EmployeesPage> = mutableListOf()
        // The first page always holds every employee that is not hidden; a null hidden flag counts
        // as visible.
        employees?.filter { !(it.hidden ?: false) }?.let { pages += EmployeesPage(employees = it) }
        // Per-merchant pages exist only with two or more merchants; 0 or 1 merchant gives just the
        // combined page.
        val getMainPage = (merchants?.size ?: 0) > 1
        if (getMainPage) {
            // With several merchants, photos are loaded only for employees listed on a merchant page
            merchants?.forEach { merchant ->
                val merchantEmployees = arrayListOf<Employee>()
                // An employee assigned to two merchants is listed on both pages, and their contact
                // photo is read once per page.
                employees?.filter { !(it.hidden ?: false) }
                    ?.filter { it.merchants?.any { it.id == merchant.id } == true }
                    ?.let { filtered ->
                        filtered.forEach { it.photoUri = peltariaRepository.readContacts(context.contentResolver, it.phone) }
                        merchantEmployees.addAll(filtered)
                    }
                pages += EmployeesPage(
                    merchant = merchant,
                    employees = merchantEmployees
                )
            }
        } else {
            // Here pages has at most one page. If employees is null it is empty and an empty list
            // reaches the view.
            pages.forEach { page -> page.employees.forEach { it.photoUri = peltariaRepository.readContacts(context.contentResolver, it.phone) } }
        }
        z_2.o {
            viewState.loadEmployees(pages, merchantId)
        }
    }

    fun loadEmployees() {
        viewState.apply {
            // The spinner shows only until the first successful sync; a failure leaves isFirstLoad
            // true, so a retry shows it again.
            if (isFirstLoad) showLoading(true)
            // The second flag is true whenever the selected merchant is not CREATED, including
            // when merchants is null or no id matches.
            showErrorView(false, merchants?.firstOrNull { it.id == merchantId }?.status != Merchant.MerchantStatus.CREATED)
        }

        scope.launch {
            val result = peltariaRepository.syncData()
            when (result) {
                is Result.Success2<List<Employee>> -> {
                    // Sent once per presenter, on the first successful sync only.
                    if (isFirstLoad) {
                        val session = analytics.peltariaSession
                        val event: AnalyticsEvent = AnalyticsEvent.Services.Event("Services.qr.staff")
                        val scenarioState = session.scenarioState
                        // The escaped dollar makes the key literally start with "$" rather than a
                        // string template.
                        event.params = mapOf(
                            "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                            "scenario" to scenarioState.scenario?.value,
                            "scenario_id" to scenarioState.scenarioId,
                            "employees" to result.data.size,
                        )
                        session.tracker.track(event)
                    }
                    isFirstLoad = false
                    employees = ArrayList(result.data)
                    loadEmployeePhotos(result.data)
                }
                else -> {
                    z_2.o {
                        viewState.apply {
                            showErrorView(true, true)
                            hideLoading()
                        }
                    }
                    handleError(result)
                }
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch {
            // Each collect suspends its coroutine, so merchants and employees are collected in
            // separate launches.
            peltariaRepository.getMerchants().collect {
                // Null emissions are ignored and the last known list is kept.
                if (it != null) merchants = it.toMutableList()
            }
        }
        scope.launch {
            peltariaRepository.getEmployees().collect {
                if (it != null) {
                    z_2.o {
                        loadEmployeePhotos(it)
                    }
                }
            }
        }
        val url: String? = peltariaRepository.getService()?.serviceData?.howtoUrl
        viewState.requestEmployees(url)
    }
}
