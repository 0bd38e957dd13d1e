/*
 * Builds the main screen's item list from the first employee record in the data source's employee
 * store and pushes it to the view each time the store emits. loadIfNeeded starts a sync when no
 * service is loaded yet. On first attach, analytics runs in the same coroutine before collection
 * starts. loadIfNeeded runs right away, because launch does not wait for that coroutine.
 */
package com.qualeto.android.services.feature.peltaria.ui.main

import com.qualeto.android.R
import com.qualeto.android.domain.entity.services.peltaria.MainReceivePayments
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model3.PeltariaMainButton
import app.model3.PeltariaMainEmployees
import app.model3.PeltariaMainItem
import app.model3.PeltariaMainMerchants
import moxy.InjectViewState
import app.peltaria.PeltariaDataSource
import analytics.AnalyticsTracker

@InjectViewState
class PeltariaMainPresenter(
    val dataSource: PeltariaDataSource,
    val analytics: AnalyticsTracker
) : BaseMvpPresenter<PeltariaMainView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch {
            analytics.trackPeltariaMain(dataSource.getService())
            coroutineScope {
                // Collection runs for as long as the store keeps emitting; an empty employee list
                // leaves the current items unchanged.
                dataSource.getEmployeeStore().collect { employeeList ->
                    employeeList.firstOrNull()?.let { employee ->
                        val mData = employee.serviceData
                        // On-screen order follows add order: receive payments and merchants, then
                        // employees, then the support chat, how-to and FAQ buttons; each group is
                        // skipped when its field is null.
                        val items = mutableListOf<PeltariaMainItem>()
                        mData.merchants?.let { merchants ->
                            items.add(MainReceivePayments(merchants))
                            items.add(
                                PeltariaMainMerchants(
                                    count = merchants.count { it.status == Merchant.MerchantStatus.ACTIVE }
                                )
                            )
                        }
                        mData.employeesWithAccessAmount?.let {
                            items.add(PeltariaMainEmployees(it))
                        }
                        mData.tgBotUrl?.let { url ->
                            items.add(PeltariaMainButton(R.drawable.image_support_chat, R.string.peltaria_main_support_chat_title, url))
                        }
                        mData.howtoUrl?.let { url ->
                            items.add(PeltariaMainButton(R.drawable.image_book, R.string.peltaria_main_howto_title, url))
                        }
                        mData.faqUrl?.let { url ->
                            items.add(PeltariaMainButton(R.drawable.image_book, R.string.peltaria_main_faq_title, url))
                        }
                        // showItems touches views, so the call is switched to the main thread.
                        withContext(Dispatchers.Main) {
                            viewState.showItems(items)
                        }
                    }
                }
            }
        }
        loadIfNeeded()
    }

    fun loadIfNeeded() {
        if (dataSource.getService() == null) {
            viewState.showProgress()
            scope.launch {
                dataSource.syncData()
            }
        } else {
            // With a service already present no sync is needed, and the loading state is just
            // cleared.
            viewState.setLoading(false)
        }
    }
}
