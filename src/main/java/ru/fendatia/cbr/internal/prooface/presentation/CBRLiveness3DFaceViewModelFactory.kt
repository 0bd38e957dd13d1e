/*
 * Builds the 3D face liveness view model from a ServiceLocator, the launch Bundle and the
 * saved-state handle, through the AndroidX saved-state factory. Each create call assembles a fresh
 * LivenessFaceRequest and Liveness3dFaceRepository and wires in the other dependencies fetched
 * from the locator.
 */
package ru.fendatia.cbr.internal.prooface.presentation

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import ru.fendatia.cbr.internal.core.ServiceLocator
import ru.fendatia.cbr.internal.core.data.model.Document
import ru.fendatia.cbr.internal.core.data.model.DocumentSetType
import ru.fendatia.cbr.internal.prooface.network.Liveness3dFaceRepository
import ru.fendatia.cbr.internal.prooface.network.LivenessFaceRequest

class CBRLiveness3DFaceViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    private val args: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, args) {

    /**
     * key and modelClass are not consulted: the result is always a CBRLiveness3DFaceViewModel, and
     * because the cast to T is unchecked, callers must ask for that class or fail where they use
     * the result.
     */
    public override fun <T : ViewModel> create(key: String, modelClass: Class<T>, state: SavedStateHandle): T {
        return CBRLiveness3DFaceViewModel(
            request = serviceLocator.searchRequest(),
            documentCode = args?.getParcelable<Document>("EXTRA_DOCUMENT")?.type?.code()
                ?: "TYPE_UNKNOWN",
            gpSettings = serviceLocator.gpSettings(),
            livenessFaceRequest = LivenessFaceRequest(),
            repository = Liveness3dFaceRepository(
                api = serviceLocator.api(),
                setId = state.get<String>("EXTRA_ID_DOC_SET_TYPE") ?: DocumentSetType.CUSTOM.value(),
                session = serviceLocator.session(),
                gpSettings = serviceLocator.gpSettings(),
                accessTokenProvider = serviceLocator.accessTokenProvider()
            ),
            settingsSource = serviceLocator.settingsSource(),
            commonSource = serviceLocator.commonSource(),
            dynamicRepository = serviceLocator.dynamicRepository(),
            fingerprinter = serviceLocator.fingerprinter(),
        ) as T
    }
}
