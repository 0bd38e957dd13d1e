package app.ui

import com.qualeto.core.ui.view.AsyncFileLoaderView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class AsyncFileLoaderListener(
    val view: AsyncFileLoaderView,
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
        view.setLoading(true, saved = false)
    }

    override fun onCancel(request: ImageRequest) {
        view.setLoading(false, saved = false)
    }

    /**
     * saved shows the retry icon (ivCheck), so only an error offers retry. Cancel and success both just stop the loading state.
     */
    override fun onError(request: ImageRequest, result: ErrorResult) {
        view.setLoading(false, saved = true)
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        view.setLoading(false, saved = false)
    }
}
