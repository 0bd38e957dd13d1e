package app.payment.usecase

import app.payment.api.RequisitesRepository
import com.qualeto.android.domain.entity.payment.validation.ValidationError

class ValidationErrorFinderImpl(
    private val viewModel: RequisitesRepository,
) : ValidationErrorFinder {
    override fun findFirstValidationError(
        curGroupIndex: Int?,
        validationErrors: List<ValidationError>?,
    ): ValidationError? {
        // A null error list yields null and shows nothing.
        if (validationErrors == null) return null

        // Lowest shortGroupIndex wins, and ties keep the earliest error in the list. An empty list
        // returns null.
        val firstError = validationErrors.minByOrNull { it.shortGroupIndex } ?: return null

        if (curGroupIndex != null) {
            // The error counts as shown, and leaves the stored errors, when it lies before the
            // current group, or when the current group is
            // 0. For example, with errors at groups 3 and 5: current 4 shows group 3, current 2
            // shows nothing but still returns it.
            if (firstError.shortGroupIndex < curGroupIndex || curGroupIndex == 0) {
                viewModel.removeError(firstError)
            }
        }
        return firstError
    }

    /**
     * Takes the first match in list order, not the lowest index below groupIndex.
     */
    override fun findFirstErrorBelow(groupIndex: Int): ValidationError? {
        val error =
            viewModel.getErrors()
                .firstOrNull { it.shortGroupIndex < groupIndex }
        error?.let { viewModel.removeError(it) }
        return error
    }
}
