package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.event.Event

/**
 * The tax payment screen's argument: the debt the to_accounting_taxes_debt directions put under
 * "details_debt" (ToAccountingTaxesDebtAction, TaxesDebtAction); null when they carry none.
 */
data class PaymentOfTaxesViewModel(@JvmField val details: Event.TaxesDebt.Details?) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PaymentOfTaxesViewModel {
      bundle.setClassLoader(PaymentOfTaxesViewModel::class.java.classLoader)
      @Suppress("DEPRECATION")
      return PaymentOfTaxesViewModel(bundle.getParcelable<Event.TaxesDebt.Details>("details_debt"))
    }
  }
}
