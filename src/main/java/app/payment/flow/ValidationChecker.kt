package app.payment.flow

import com.qualeto.android.domain.entity.payment.validation.ValidationError

/**
 * A null selectedIndex still gets the error returned, but it is never passed to the repository.
 */
interface ValidationChecker {
    /**
     * Возвращает ошибку с наименьшим индексом группы.
     * Если [selectedIndex] равен 0 или больше этого индекса — передаёт ошибку в репозиторий.
     */
    operator fun invoke(
        selectedIndex: Int?,
        items: List<ValidationError>?
    ): ValidationError?

    /**
     * Возвращает первую ошибку с индексом меньше [index] и передаёт её в репозиторий.
     */
    fun fromIndex(index: Int): ValidationError?
}
