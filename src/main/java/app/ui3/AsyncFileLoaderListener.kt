package app.ui3

import com.qualeto.core.ui.view.AsyncFileLoaderView
import loader.FileLoadRequest

class AsyncFileLoaderListener(
    val view: AsyncFileLoaderView,
) : FileLoadRequest.Listener {
    override fun onStart() {
        view.setLoading(true, showRetry = false)
    }

    override fun onCancel() {
        view.setLoading(false, showRetry = false)
    }

    /**
     * Only an error offers retry. Cancel and success both just stop the loading state.
     */
    override fun onError() {
        view.setLoading(false, showRetry = true)
    }

    override fun onSuccess() {
        view.setLoading(false, showRetry = false)
    }
}
