/*
 * Loads family office managers and contacts on the IO dispatcher, flattens them into one ordered
 * row list and pushes it to the view. The unmasked list is kept so that rating changes from
 * clientEvents can be applied again without a reload. onFirstViewAttach starts the first load and
 * the subscription. Each update masks every manager's isEvaluable with the current rating
 * availability.
 */
package com.qualeto.android.feature.family.office.fragment

import adapter.DescriptionItem
import app.details.EmptyManagersItem
import adapter.TitleItem
import android.content.Context
import bank.repository.ClientRepository
import com.qualeto.android.feature.family.office.R
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.advisor.ManagerGroup
import events.ClientEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import managers.GetFamilyOfficeManagersUseCase
import moxy.presenterScope
import org.koin.core.component.inject
import profile.ProfileRepository
import app.crypto.result.Result as RequestResult

class SylaVelPresenter(
    private val getSylaVelManagers: GetFamilyOfficeManagersUseCase,
    private val clientEvents: ClientEvents,
    private val profileRepository: ProfileRepository,
    private val clientRepository: ClientRepository,
) : BaseMvpPresenter<SylaVelView>() {

    /**
     * Used only to resolve string resources for header rows.
     */
    private val context: Context by inject()

    /**
     * Rows from the last successful load with isEvaluable unmasked; each update derives from
     * these, so a revoked rating can later come back.
     */
    private var items: List<Any> = emptyList()

    fun getManagers() {
        viewState.showProgress(true)
        presenterScope.launch(Dispatchers.IO) {
            val result = getSylaVelManagers.execute()
            if (result is RequestResult.Success) {
                val (managers, contacts) = result.data
                // With two manager groups and one contact, the rows are title, description, group,
                // group, contacts title, contact; no managers gives an empty placeholder instead,
                // and no contacts drops that section.
                val newItems = ArrayList<Any>()
                newItems.add(TitleItem(context.getString(R.string.family_office_managers_title)))
                newItems.add(DescriptionItem(context.getString(R.string.family_office_managers_description)))
                if (managers.isNotEmpty()) {
                    newItems.addAll(managers)
                } else {
                    newItems.add(EmptyManagersItem())
                }
                if (contacts.isNotEmpty()) {
                    newItems.add(TitleItem(context.getString(R.string.family_office_contacts_title)))
                    newItems.addAll(contacts)
                }
                items = newItems
                // Null makes updateManagers fetch client details to decide availability.
                updateManagers(null)
                withContext(Dispatchers.Main) { viewState.showProgress(false) }
            } else {
                // The previous items stay stored and on screen.
                withContext(Dispatchers.Main) { viewState.setErrorVisible(true) }
            }
        }
    }

    /**
     * Marks managers as evaluable only when the client is allowed to rate them.
     * Without an explicit flag the client details are loaded to find out.
     */
    suspend fun updateManagers(isRatingAvailable: Boolean?) {
        // Before the first successful load there is nothing to mask, so an early rating event is
        // dropped and the load later fetches availability itself.
        if (items.isEmpty()) return
        val isAvailable = isRatingAvailable
            ?: (clientRepository.getClientDetails()?.isManagerRatingAvailable == true)
        val updatedItems = items.map { item ->
            if (item is ManagerGroup) {
                // A manager stays evaluable only if it was evaluable and rating is available;
                // false stays false.
                item.copy(managers = item.managers.map { it.copy(isEvaluable = it.isEvaluable && isAvailable) })
            } else {
                item
            }
        }
        withContext(Dispatchers.Main) { viewState.showItems(updatedItems) }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getManagers()
        // Each client-details emission re-masks the stored rows with its flag without reloading.
        scope.launch {
            clientEvents.clientDetailsChanges.collect { details ->
                updateManagers(details.isManagerRatingAvailable)
            }
        }
    }
}
