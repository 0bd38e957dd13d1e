package app.gateway3

import app.advisor.ReviewData
import To.X_2

interface SessionSupplier {
    /**
     * The operator lets callers write supplier() to get the ReviewData stream.
     */
    operator fun invoke(): X_2<ReviewData>
}
