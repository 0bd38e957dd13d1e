/*
 * Screen that takes a SNILS number, validates it on every edit and hands the application form to
 * the presenter. onViewCreated attaches a mask watcher whose callback checks the control sum.
 * While the field has focus, the callback writes a valid number into args.applicationForm and
 * pushes it to snilsPresenter. Both submit buttons call sendSnils, and the presenter answers
 * through setLoading and showSuccess; showSuccess navigates onward with the same form. A keyboard
 * listener swaps the single button for the button bar as the keyboard opens and closes, and it is
 * unregistered once the view leaves its window.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.snils

import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.services.accounting.activation.snils.SnilsPresenter
import com.qualeto.android.presentation.presenter.services.accounting.activation.snils.SnilsView
import com.qualeto.core.ui.widget.input.MaskTextWatcher
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import databinding.FragmentSnilsBinding
import app.ui.helpers.KeyboardVisibilityListener
import app.ui.helpers.applySystemInsets
import app.ui.helpers.consumeTouch
import app.ui.helpers.gone
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import moxy.presenter.InjectPresenter
import app.activation.nav.SnilsFragmentArgs
import app.activation.nav.ToActivateFragmentDirections

internal class SnilsFragment : BaseFragment<FragmentSnilsBinding>(), SnilsView {
	
	@InjectPresenter
	lateinit var snilsPresenter : SnilsPresenter
	private var globalLayoutListener : KeyboardVisibilityListener? = null
	/**
	 * These are navigation arguments. The applicationForm inside is changed in place here and then
	 * passed both to the presenter and to the next destination.
	 */
	val args : SnilsFragmentArgs by navArgs()
	var isKeyboardOpen : Boolean? = false
	
	override fun createBinding(inflater : LayoutInflater, container : ViewGroup?) : FragmentSnilsBinding =
		FragmentSnilsBinding.inflate(inflater, container, false)
	
	
	override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding?.run {
			with(hiceToolbar) {
				setOnNavClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
				setPressLift()
			}
			
			buttonFirst.setRippleWithAlpha(2131166154)
			snilsButtonBar.setRippleWithAlpha()
			contentLayout.applySystemInsets()
			
			fieldSnils.run {
				setInputType(InputType.TYPE_CLASS_NUMBER)
				// Space and dash are accepted along with digits so that text in the masked form,
				// separators included, can be typed or pasted.
				setKeyListener(DigitsKeyListener.getInstance("0123456789 -"))
				val watcher = MaskTextWatcher(getString(2132019368), emptyList(), AffinityCalculationStrategy.WHOLE_STRING, this, object : MaskTextWatcher.MaskChangeListener {
					override fun onValueChanged(value : String, hasFocus : Boolean) {
						// The checksum works on digits only, so the separators added by the mask
						// are stripped first.
						val valueWithoutSpecialCharacters = value.filter { it.isDigit() }
						// Проверка контрольной суммы СНИЛС
						val isChecksumValid = if (valueWithoutSpecialCharacters.length >= 11) {
							// A number is rejected without any checksum test when everything but
							// its last two characters parses as an integer no greater than
							// 1001998.
							val dateFromSnils = value.substring(0, value.length - 2).toIntOrNull()
							if (dateFromSnils != null && dateFromSnils <= 1001998) {
								false
							} else {
								// The last two digits are the control number that the weighted sum
								// must match.
								val checksumToControlNumber = valueWithoutSpecialCharacters.subSequence(valueWithoutSpecialCharacters.length - 2,
								                                                                        valueWithoutSpecialCharacters.length)
										.toString()
										.toInt()
								val minSequence = minOf(9, valueWithoutSpecialCharacters.length)
								var checkSum = 0
								var previous = ""
								var repeatedCounter = 0
								var validationResult = false
								// Each of the first nine digits is weighted 9 down to 1. For
								// example, 112-233-445 95 sums to 9+8+14+12+15+12+12+8+5 = 95,
								// which matches control 95. validationResult is recomputed on
								// every pass, so only the value after the last digit counts unless
								// the loop breaks.
								for (index in 0 until minSequence) {
									val factor = 9 - index
									val current = valueWithoutSpecialCharacters[index].toString()
									checkSum += (current.toInt() * factor)
									if (previous == current) {
										repeatedCounter++
									} else {
										repeatedCounter = 0
									}
									
									// Если одинаковые цифры встретились больше 2-х раз подряд
									if (repeatedCounter == 2) {
										// repeatedCounter reaches 2 on the third identical digit
										// in a row, as in 111, and that fails the number at once.
										validationResult = false
										break
									} else {
										previous = current
									}
									
									
									// A sum under 100 is compared directly, and a sum of exactly
									// 100 requires control 00. A larger sum is reduced modulo 101,
									// with a remainder of 100 again mapped to 00; for example, 250
									// % 101 = 48 needs control 48.
									validationResult = when {
										checkSum < 100 -> checkSum == checksumToControlNumber
										checkSum == 100 -> checksumToControlNumber == 0
										else -> {
											val normalizedChecksum = checkSum % 101
											if (normalizedChecksum == 100) {
												checksumToControlNumber == 0
											} else {
												normalizedChecksum == checksumToControlNumber
											}
										}
									}
								}
								validationResult
							}
						} else {
							false
						}
						// Only a focused field stores the value and shows an error. Without focus
						// the error is cleared and the form is left unchanged.
						if (hasFocus) {
							if (isChecksumValid) {
								args.applicationForm.snils = value
								snilsPresenter.updateApplicationForm(args.applicationForm)
								snilsInputLayout.isErrorEnabled = false
							} else {
								snilsInputLayout.context.resources.getString(R.string.app_snils_input_error)?.let {
									snilsInputLayout.setError(it)
								}
							}
						} else {
							snilsInputLayout.isErrorEnabled = false
						}
						
						// Both submit buttons stay disabled unless the field is focused and valid,
						// so losing focus disables submission even for a valid number.
						buttonFirst.isEnabled = hasFocus && isChecksumValid
						snilsButtonBar.setSecondButtonEnabled(hasFocus && isChecksumValid)
					}
				}, null)
				addTextChangedListener(watcher)
				setOnFocusChangeListener(watcher)
				// This is set after the watcher is attached, so the prefilled text goes through
				// the same listener as typed text.
				setText(args.applicationForm.snils)
			}
			
			buttonFirst.setOnClickListener { sendSnils() }
			snilsButtonBar.setOnSecondClickListener { sendSnils() }
		}
		
		
		// Registers the keyboard listener on the view tree. The attach-state listeners below
		// remove it and null the field once the view is detached from its window, so it does not
		// outlive the view.
		this.view?.let {
			requireContext()
			globalLayoutListener = KeyboardVisibilityListener(
					it,
					{ setKeyboardVisible(true) },
					{ setKeyboardVisible(false) },
			)
			it.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
			// Снимаем слушатель клавиатуры при отсоединении view от окна
			if (it.isAttachedToWindow) {
				if (it.isAttachedToWindow.not()) {
					view.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
					globalLayoutListener = null
				} else {
					it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
						override fun onViewAttachedToWindow(v : View) {
						}
						
						override fun onViewDetachedFromWindow(v : View) {
							it.removeOnAttachStateChangeListener(this)
							view.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
							globalLayoutListener = null
						}
					}
					)
				}
			} else {
				it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
					override fun onViewAttachedToWindow(v : View) {
						it.removeOnAttachStateChangeListener(this)
						if (it.isAttachedToWindow.not()) {
							view.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
							globalLayoutListener = null
						} else {
							it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
								override fun onViewAttachedToWindow(v : View) {
								}
								
								override fun onViewDetachedFromWindow(v : View) {
									it.removeOnAttachStateChangeListener(this)
									view.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
									globalLayoutListener = null
								}
							}
							)
						}
					}
					
					override fun onViewDetachedFromWindow(v : View) {
					}
				}
				)
			}
		}
	}
	
	override fun setLoading(isLoading : Boolean) {
		binding?.run {
			snilsButtonBar.isEnabled = isLoading
			buttonFirst.isEnabled = isLoading
		}
	}
	
	/**
	 * The presenter calls this after a successful send. It forwards the same form, now carrying
	 * the SNILS, to the ToActivateFragment destination.
	 */
	override fun showSuccess() {
		val destination = ToActivateFragmentDirections(args.applicationForm)
		navigateWithSlide(destination)
	}
	
	/**
	 * Sends whatever form the args hold. The SNILS inside is the last value that passed validation
	 * while the field was focused.
	 */
	fun sendSnils() {
		snilsPresenter.sendSnils(args.applicationForm)
	}
	
	/**
	 * With the keyboard open, the button bar replaces the single button and the field gets bottom
	 * padding of dim_024 plus dim_64 so the bar does not cover it. Closing the keyboard restores
	 * the single button and zero padding.
	 */
	fun setKeyboardVisible(isVisible : Boolean) {
		val bindingLocal = binding ?: return
		with(bindingLocal) {
			val buttonSingle = buttonFirst
			val buttonBar = snilsButtonBar
			val fieldSnils = snilsInputLayout
			val mainContent = scrollView
			if (isVisible) {
				buttonBar.visibility = View.VISIBLE
				buttonSingle.gone()
				val bottomOffset = resources.getDimensionPixelOffset(R.dimen.dim_024) +
						resources.getDimensionPixelOffset(R.dimen.dim_64)
				fieldSnils.setPadding(
						fieldSnils.paddingLeft,
						fieldSnils.paddingTop,
						fieldSnils.paddingRight,
						bottomOffset,
				)
				// Posted so that the scroll runs after the padding change has been laid out.
				fieldSnils.post {
					mainContent.run {
						fling(10)
					}
				}
				fieldSnils.consumeTouch()
			} else {
				buttonBar.gone()
				buttonSingle.visibility = View.VISIBLE
				fieldSnils.setPadding(0, 0, 0, 0)
				scrollView.setOnScrollChangeListener(null)
			}
		}
	}
	
	/**
	 * Hides the keyboard whenever the screen stops, for example when navigating away.
	 */
	override fun onStop() {
		super.onStop()
		hideKeyboard()
	}
}
