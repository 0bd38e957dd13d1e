package delegate

import kotlinx.coroutines.flow.MutableStateFlow
import app.model.service.ServiceReviewData

/**
 * Получение состояния.
 */
interface Provider {

    /**
     * Called as provider(); returns the current state wrapped in MutableStateFlow.
     */
    operator fun invoke(): MutableStateFlow<ServiceReviewData>
}
