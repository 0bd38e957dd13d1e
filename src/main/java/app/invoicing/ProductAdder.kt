package app.invoicing

import app.crypto.result.Result
import com.qualeto.android.domain.entity.invoicing.Invoice

interface ProductAdder {
    /**
     * Takes no input; loads the client's products.
     */
    suspend operator fun invoke(): Result<List<Invoice.Product>>
}
