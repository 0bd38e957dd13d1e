package lambdas

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import handlers.ViewInsetsHandler

/**
 * Insets listeners chosen by kind. Every kind pads the view by the system bar insets (see
 * ViewInsetsHandler).
 */
class InsetsLambdas(val kind: Int, view: View) : OnApplyWindowInsetsListener {

    private val handler = ViewInsetsHandler(view)

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        handler.onApplyWindowInsets(v, insets)
}
