package delegate

import To.X_2
import app.model.service.ServiceReviewData

/**
 * Получение состояния.
 */
internal interface Provider {

    /**
     * Called as provider(); returns the current state wrapped in X_2.
     */
    operator fun invoke(): X_2<ServiceReviewData>
}
