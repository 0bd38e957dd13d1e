package provider

import app.model.service.ServiceReviewData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the service review being filled in; every field starts empty.
 */
class StateProvider {
    val state = MutableStateFlow(ServiceReviewData())
}
