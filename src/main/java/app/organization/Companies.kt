package app.organization

import com.qualeto.android.domain.entity.organization.PaymentForms
import java.util.ArrayList

/**
 * The companies and accounts lists are untyped, and paymentForms may be null.
 */
data class Companies(
    val companies: ArrayList<Any>,
    val accounts: ArrayList<Any>,
    val paymentForms: PaymentForms?
)
