/*
 * Loads the employee list from PeltariaDataSource and turns it into pages for EmployeesView.
 * onFirstViewAttach starts the merchant and employee collectors, then calls loadEmployees. On
 * success, loadEmployees tracks a first-load analytics event and passes the data to pageCreation.
 * pageCreation fills in photo URIs from contacts and applies the finished pages on the main
 * context. On failure, the loading state is cleared before handleError runs.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees

import analytics.AnalyticsTracker
import android.content.Context
import app.util.AppUtils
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
 * The employee list is loaded in onFirstViewAttach and again by loadEmployees (pull to refresh, a
 * changed merchant list); added or changed employees come in through collectEmployee.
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
     * pageCreation treats null as zero merchants.
     */
    var merchants: List<Merchant>? = mutableListOf()
    var employees: ArrayList<Employee> = ArrayList()
    /**
     * Stays true until the first successful load, so after a failed attempt the next load shows
     * the spinner again and can still send the analytics event.
     */
    private var isFirstLoad: Boolean = true

    internal suspend fun pageCreation(employees: List<Employee>?) {
        val pages: MutableList<EmployeesPage> = mutableListOf()
        // The first page has no merchant and holds every employee whose hidden flag is not true; a
        // null hidden counts as visible, and a null list adds no page.
        employees?.filter { !(it.hidden ?: false) }?.let { pages += EmployeesPage(merchant = null, employees = it) }
        // Example: with two merchants there is the main page plus one page per merchant, three in
        // all; with one merchant or a null list, only the main page remains.
        val getMainPage = (merchants?.size ?: 0) > 1
        if (getMainPage) {
            // With several merchants, photos are loaded only for employees listed on a merchant page
            merchants?.forEach { merchant ->
                val merchantEmployees = arrayListOf<Employee>()
                // An employee is listed under a merchant when any of its merchants has the same
                // id; its photo URI is looked up in contacts by phone, using an empty string when
                // phone is null.
                employees?.filter { !(it.hidden ?: false) }
                    ?.filter { it.merchants?.any { it.id == merchant.id } == true }
                    ?.let { filtered ->
                        filtered.forEach { it.photoUri = peltariaRepository.readContacts(context.contentResolver, it.phone.orEmpty()) as String? }
                        merchantEmployees.addAll(filtered)
                    }
                pages += EmployeesPage(
                    merchant = merchant,
                    employees = merchantEmployees
                )
            }
        } else {
            // With at most one merchant, only the main page can exist, so each visible employee
            // gets a photo lookup here.
            pages.forEach { page -> page.employees.forEach { it.photoUri = peltariaRepository.readContacts(context.contentResolver, it.phone.orEmpty()) as String? } }
        }
        // The pages are built in the calling coroutine, and only applyPages runs on the main
        // context.
        AppUtils.withMainContext {
            applyPages(pages)
        }
    }

    fun loadEmployees() {
        viewState.apply {
            if (isFirstLoad) setLoading(true)
        }

        scope.launch {
            val result = peltariaRepository.getEmployeeList()
            when (result) {
                is Result.Success<List<Employee>> -> {
                    if (isFirstLoad) {
                        val session = analytics.peltariaSession
                        val event: AnalyticsEvent = AnalyticsEvent.Services.Event("Services.qr.staff")
                        val scenarioState = session.state
                        event.params = mapOf(
                            "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                            "scenario" to scenarioState.mainMerchant?.value,
                            "scenario_id" to scenarioState.merchantName,
                            "employees" to result.data.size,
                        )
                        session.sender.trackEvent(event)
                    }
                    // Cleared only after a success, once the analytics check has run, so a failure
                    // leaves the next load treated as the first.
                    isFirstLoad = false
                    // Keeps its own copy of the loaded list.
                    employees = ArrayList(result.data)
                    pageCreation(result.data)
                }
                else -> {
                    // The loading state is switched off on the main context before handleError
                    // gets the failed result.
                    AppUtils.withMainContext {
                        viewState.setLoading(false)
                    }
                    handleError(result)
                }
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Both collectors are launched before the first load starts.
        scope.launch { collectMerchant() }
        scope.launch { collectEmployee() }
        loadEmployees()
    }
}
