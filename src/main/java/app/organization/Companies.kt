package app.organization

import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import java.util.ArrayList

/**
 * The client's organisations and all their accounts; paymentForms may be null.
 */
data class Companies(
    val companies: ArrayList<Organization>,
    val accounts: ArrayList<BankAccount>,
    val paymentForms: PaymentForms?
)
