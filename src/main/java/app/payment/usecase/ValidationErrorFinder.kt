/*
 * Picks the next validation error to show by group index; implementations may remove it from the
 * stored errors.
 */
package app.payment.usecase

import com.qualeto.android.domain.entity.payment.validation.ValidationError

interface ValidationErrorFinder {
    fun findFirstValidationError(
        curGroupIndex: Int?,
        validationErrors: List<ValidationError>?,
    ): ValidationError?

    fun findFirstErrorBelow(groupIndex: Int): ValidationError?
}
