/*
 * Base for fragments with bottom-bar controls. Subclasses supply the primary button and the button
 * bar, and either may be null. setLoading passes one flag to the button's enabled state and to the
 * bar's second button and dark mode, skipping any null target.
 */
package buttons

import app.view.LoadingView
import app.ui.screen.BaseFragment
import androidx.viewbinding.ViewBinding
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.PrimaryButton

/**
 * Базовый фрагмент с элементами нижнего бара.
 */
abstract class BaseButtonFragment<B : ViewBinding> : BaseFragment<B>(),
  LoadingView {

  /**
   * Основная кнопка.
   */
  abstract fun getPrimaryButton(): PrimaryButton?

  /**
   * Нижний бар.
   */
  abstract fun getButtonBar(): ButtonBar?

  /**
   * Устанавливает состояние кнопок.
   */
  override fun setLoading(isLoading: Boolean) {
    getPrimaryButton()?.isEnabled = isLoading
    getButtonBar()?.setSecondButtonEnabled(isLoading)
    getButtonBar()?.setDarkMode(isLoading)
  }
}
