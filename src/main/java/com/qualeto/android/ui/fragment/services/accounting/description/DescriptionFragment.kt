/*
 * Shows an accounting description screen whose text and button clicks go to a Moxy presenter, and
 * the presenter's view callbacks navigate onward with a slide-from-top transition. The presenter
 * is built in providePresenter from two Koin-resolved dependencies. Once the button has been laid
 * out, a one-shot layout listener pads the bottom of the content by the space the button covers.
 */
package com.qualeto.android.ui.fragment.services.accounting.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.navigation.ActionOnlyNavDirections
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import com.qualeto.android.presentation.presenter.services.accounting.description.DescriptionPresenter
import com.qualeto.android.presentation.presenter.services.accounting.description.DescriptionView
import com.qualeto.core.ui.widget.PrimaryButton
import databinding.DescriptionBinding
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.get
import app.navigation.questionnaire.ToQuestionnaireAction
import app.ui.screen.BaseFragment

class DescriptionFragment : BaseFragment<DescriptionBinding>(), DescriptionView {

    @ProvidePresenter
    fun providePresenter(): DescriptionPresenter = DescriptionPresenter(get(), get())

    /**
     * Holds the button, binding and fragment so that the padding can be worked out after a layout
     * pass, when the button's position is known.
     */
    private class PaddingLayoutListener(
        private val button: PrimaryButton,
        private val binding: DescriptionBinding,
        private val fragment: DescriptionFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            with(button) {
                // Before measurement, the width and height are zero. The listener stays registered
                // until a layout pass gives the button a real size.
                if (measuredWidth > 0 && measuredHeight > 0) {
                    // Removing the listener first means the padding is set only once. Without it,
                    // every later layout pass would compute and apply it again.
                    viewTreeObserver.removeOnGlobalLayoutListener(this@PaddingLayoutListener)
                    with(this@PaddingLayoutListener.binding) {
                        // Reserve room at the bottom of the content for the area taken by the button
                        val measuredPadding = root.height - button.top + fragment.resources.getDimensionPixelOffset(2131166139)
                        // Only the bottom padding changes. The left, top and right padding keep
                        // their current values.
                        layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, measuredPadding)
                    }
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DescriptionBinding.inflate(inflater, container, false)

    @InjectPresenter
    lateinit var descriptionPresenter: DescriptionPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is nullable. If it is null, no listeners are wired.
        binding?.let { binding ->
            with(binding) {
                toolbar.apply {
                    setPressLift()
                    // If the fragment is detached, activity is null and the back press does
                    // nothing.
                    setOnNavClickListener { activity?.onBackPressed() }
                }
                textView.apply {
                    setOnClickListener { descriptionPresenter.onCurrencyOperationsClicked() }
                }
                button.apply {
                    setRippleWithAlpha(2131166154, 14)
                    // This fragment does no check of its own. It only forwards the press to the
                    // presenter.
                    setOnClickListener { descriptionPresenter.isRegisteredInModulbank() }
                    viewTreeObserver.addOnGlobalLayoutListener(
                        PaddingLayoutListener(
                            button = button,
                            binding = binding,
                            fragment = this@DescriptionFragment
                        )
                    )
                }
            }
        }
    }

    /**
     * Each show method navigates with the same slide-from-top helper. This one and the currency
     * error one use fixed action ids with no arguments.
     */
    override fun showTaxesOpenedInModulbank() =
        navigateWithSlideTop(ActionOnlyNavDirections(2131363891))

    /**
     * The form is passed to the questionnaire destination as an action argument.
     */
    override fun showApplicationForm(form: ApplicationForm) =
        navigateWithSlideTop(ToQuestionnaireAction(form))

    override fun showCurrencyOperationsError() =
        navigateWithSlideTop(ActionOnlyNavDirections(2131363810))

    /**
     * A Function0 wrapper that, when invoked, shows a toast with a fixed string resource and a
     * null second argument.
     */
    @Suppress("ClassName")
    private class ErrorDialogAction(private val receiver: DescriptionFragment) : Function0<Unit> {
        override fun invoke() {
            receiver.showToastMessage(2132017287, null)
        }
    }
}
