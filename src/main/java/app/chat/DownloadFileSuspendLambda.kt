package app.chat

import com.qualeto.android.data.db.entity.file.HiceFile
import kotlinx.coroutines.CoroutineScope

// Coroutine block run while downloading a file: hands the file to the file repository.
class DownloadFileSuspendLambda(
    val interactor: ChatFileInteractorImpl,
    val file: HiceFile
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument goes unused; the only effect is the repository call for this file.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        interactor.repository.removeFile(file)
    }
}
