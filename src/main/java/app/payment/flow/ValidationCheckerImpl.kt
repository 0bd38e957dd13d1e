package app.payment.flow

import app.payment.api.PaymentPartnerApi
import com.qualeto.android.domain.entity.payment.validation.ValidationError

class ValidationCheckerImpl(
    private val repository: PaymentPartnerApi
) : ValidationChecker {

    override fun invoke(
        selectedIndex: Int?,
        items: List<ValidationError>?
    ): ValidationError? {
        // Null or empty items return null without reporting anything.
        val first = items?.minByOrNull { it.groupIndex } ?: return null
        // Example: groupIndex 2 is shown for selectedIndex 0 or 3, but not for 1 or 2.
        if (selectedIndex != null &&
            (first.groupIndex < selectedIndex || selectedIndex == 0)
        ) {
            repository.removeError(first)
        }
        return first
    }

    override fun fromIndex(index: Int): ValidationError? =
        repository.errors.firstOrNull { it.groupIndex < index }
            ?.also(repository::removeError)
}
