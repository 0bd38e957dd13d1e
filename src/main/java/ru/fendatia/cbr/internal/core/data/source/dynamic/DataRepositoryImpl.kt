/*
 * Refreshes the applicant and applicant-action data in parallel, then sets a local flag if the
 * applicant's level name changed and calls refreshStatus. Each keeper method fetches data from
 * commonDataSource and maps it with ResponseMapper. Any error other than cancellation is logged
 * and swallowed.
 */
package ru.fendatia.cbr.internal.core.data.source.dynamic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CancellationException
import logging.e
import ru.fendatia.cbr.internal.core.AppLog
import ru.fendatia.cbr.internal.core.data.model.remote.response.ResponseMapper
import ru.fendatia.cbr.internal.log.AppLogs

class DataRepositoryImpl {

    /**
     * Параллельное обновление статуса документа и действий заявителя
     * Затем проверяет, сменился ли уровень заявителя
     */
    private suspend fun updateDocumentStatusAndApplicantAction(scope: CoroutineScope) {
        // If either parallel fetch fails, awaitAll throws, so the level comparison and
        // refreshStatus are both skipped.
        try {
            // Запоминаем уровень до обновления
            val backdoorStatus =
                remoteDataSource().get(false).level()?.name()

            // Параллельно запускаем обновление двух сущностей
            awaitAll(
                scope.async { applicantKeeper(null) },
                scope.async { applicantActionKeeper(null) },
            )

            // Проверяем, изменился ли уровень после обновления
            val levelStored = remoteDataSource().get(false)
                .level()?.name()

            // Сравниваем старый и новый уровень
            val changed = levelStored != null && levelStored != backdoorStatus
            AppLog.debug("DataRepository", "level changed $changed")
            // A missing level after the update counts as unchanged: "A" to "B" is a change, null
            // to "B" is a change, and "A" to null is not.
            if (changed) {
                // Если уровень изменился, выставляем флаг
                localDataSource().set(true)
            }

            // This runs whether or not the level changed.
            refreshStatus()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the Throwable catch below does not absorb coroutine
            // cancellation.
            throw e
        } catch (e: Throwable) {
            AppLog.debug("DataRepository", "updateDocumentStatusAndApplicantAction: update error ${e.message}")
            AppLogs.e("DataRepository", "update exception: $e")
        }
    }

    /**
     * A null actionId falls back to the current applicant's actionId.
     */
    private suspend fun applicantActionKeeper(
        actionId: String?
    ) = ResponseMapper.mapApplicantAction(
        commonDataSource().getApplicantActions(
            actionId ?: currentApplicant().actionId()
        )
    )

    /**
     * A null applicantId falls back to the current applicant's applicantId.
     */
    private suspend fun applicantKeeper(
        applicantId: String?
    ) = ResponseMapper.mapApplicant(
        commonDataSource().getApplicant(
            applicantId ?: run {
                val applicant = currentApplicant()
                applicant.applicantId()
            }
        )
    )

}
