/*
 * A card entry view that takes a card number through a mask, checks it with the Luhn sum and
 * length rules, and manages expiry and CVC fields in a MotionLayout that moves between a small and
 * a big state. Number edits flow from the mask watcher's change listener into
 * cardNumberWithoutSpaces, then into updateValidationUi, which reports to the CardInputListener
 * and sets canActivate. Focus on the number runs pendingAction, and validateForm reports the
 * combined validity. The focus, key, text and transition helpers created in init all receive this
 * view. State survives recreation through SavedState, and most listeners are detached while the
 * fields are refilled.
 */
package com.qualeto.core.ui.widget.input

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import app.paging.ViewFinder
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.R
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.redmadrobot.inputmask.helper.Mask
import app.ui.helpers.loadImage
import extensions.loadUrl
import app.ui.helpers.requestFocusAndShow
import app.ui.helpers.setGone
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.ViewHelper.setVisibleOrGone
import app.ui.helpers.TextViewHelpers.showNonEmptyText
import app.binding.item.BankCardInputBinding
import app.ui.listener.BankCardFocusListener
import app.ui.listener.BankCardKeyListener
import app.ui.listener.BankCardTextWatcher
import app.ui.listener.ExpiryTextWatcher
import styles.BankCardAttributes

class BankCardInputView(
        context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs, 0, 0) {

  /**
   * Filled by the mask listener with the formatted text it reports; null until the first report or
   * a restore.
   */
  var cardNumberWithoutSpaces: String? = null
  /**
   * Null until first set; only an exact true makes a tap on the number run
   * cryptoWalletActivatingListener.
   */
  var canActivate: Boolean? = null
  /**
   * Backing store for cvc; written by restore and by that property's setter, not by typing.
   */
  private var savedCvc: String? = null
  // The card number as the fragment and the pending action name it; the same value as cardNumberWithoutSpaces.
  var cardNumber: String?
    get() = cardNumberWithoutSpaces
    set(value) { cardNumberWithoutSpaces = value }
  // Runs on a tap of the number once the card can be activated.
  var cryptoWalletActivatingListener: () -> Unit = {}
  /**
   * Built once in init; every other member reads the child views through it.
   */
  @JvmField val views: BankCardInputBinding
  val focusListener: BankCardFocusListener
  private val transitionListener: BankCardTransitionListener
  private val cvcWatcher: BankCardTextWatcher
  private val expiryWatcher: ExpiryTextWatcher
  /**
   * Installed as the number field's focus handler, so it runs each time that field gains focus;
   * its returned binding is ignored there.
   */
  val pendingAction: () -> Any
  /**
   * The watcher now attached to the number field; installMask replaces it, and setCardNumber
   * detaches the old one first.
   */
  var maskWatcher: MaskTextWatcher? = null
  /**
   * The last completeness flag the mask reported; it is saved and restored with the state.
   */
  var maskFilled: Boolean = false
  /**
   * Read from the first styled attribute, false when absent; setDetailsVisible does nothing unless
   * it is true.
   */
  val hideDetailsEnabled: Boolean
  var listener: CardInputListener? = null

  init {
    val view = LayoutInflater.from(context).inflate(2131558979, this, false)
    addView(view)
    var id = 2131362571
    // Every required child must be present, otherwise the first missing id is reported
    views = run {
      val expiryField = ViewFinder.findView(view, id) as HiceTextInputEditText?
      if (expiryField != null) {
        id = 2131362572
        val cardField = ViewFinder.findView(view, id) as HiceTextInputEditText?
        if (cardField != null) {
          id = 2131362580
          val cvcField = ViewFinder.findView(view, id) as HiceTextInputEditText?
          if (cvcField != null) {
            id = 2131362807
            val expiryFieldLayout = ViewFinder.findView(view, id) as MaskTextInputLayout?
            if (expiryFieldLayout != null) {
              id = 2131362808
              val cardFieldLayout = ViewFinder.findView(view, id) as MaskTextInputLayout?
              if (cardFieldLayout != null) {
                id = 2131362816
                val cvcFieldLayout = ViewFinder.findView(view, id) as HiceTextInputLayout?
                if (cvcFieldLayout != null) {
                  id = 2131363066
                  val bankLogo = ViewFinder.findView(view, id) as ShapeableImageView?
                  if (bankLogo != null) {
                    id = 2131363077
                    val paymentIcon = ViewFinder.findView(view, id) as AppCompatImageView?
                    if (paymentIcon != null) {
                      // The inflated root serves as both the binding root and the motion layout,
                      // so the cast must hold or construction throws ClassCastException.
                      val root = view as MotionLayout
                      id = 2131364263
                      val errorText = ViewFinder.findView(view, id) as MaterialTextView?
                      if (errorText != null) {
                        id = 2131364369
                        val paymentSystemText = ViewFinder.findView(view, id) as MaterialTextView?
                        if (paymentSystemText != null) {
                          return@run BankCardInputBinding(
                            root,
                            expiryField,
                            cardField,
                            cvcField,
                            expiryFieldLayout,
                            cardFieldLayout,
                            cvcFieldLayout,
                            bankLogo,
                            paymentIcon,
                            root,
                            errorText,
                            paymentSystemText
                          )
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    // Each helper gets this view; the key listener is attached only to the CVC field and is not
    // kept in a field.
    focusListener = BankCardFocusListener(this@BankCardInputView)
    transitionListener = BankCardTransitionListener(this@BankCardInputView)
    cvcWatcher = BankCardTextWatcher(this@BankCardInputView)
    val cvcKeyListener = BankCardKeyListener(this@BankCardInputView)
    expiryWatcher = ExpiryTextWatcher(this@BankCardInputView, context)
    pendingAction = {
      val binding = views
      // Only when the number fails Luhn, is not 16 long, or details are hidden, and it is also
      // longer than 16, is activation turned off and the listener told it was cleared.
      if (!cardNumber.isLuhnValid() || cardNumber?.length != 16 || hideDetailsEnabled) {
        // Any length over 16 already passes the check above, so in effect 17 or more characters
        // turn activation off and report the number cleared. For example, 16 digits that fail Luhn
        // change nothing here.
        if ((cardNumber?.length ?: 0) > 16) {
          canActivate = false
          listener?.onCardNumberCleared()
        }
      }
      binding.cardNumberInput.apply { setSelection(text?.length ?: 0) }
      if (binding.motionLayout.currentState == R.id.card) {
        validateForm()
      }
      binding
    }
    val layout = views.motionLayout
    val expiryInput = views.expiryInput
    val cvcInput = views.cvcInput
    val cardInput = views.cardNumberInput
    cardInput.apply {
      hint = context.getString(R.string.card_mask)
      inputType = InputType.TYPE_CLASS_NUMBER
      // Accepts the bullet and space besides digits, so the key listener does not reject text
      // holding them.
      keyListener = DigitsKeyListener.getInstance("0123456789• ")
      // Starts from the first mask, with the whole list given to the watcher as alternatives.
      installMask(CARD_MASKS.first(), CARD_MASKS, getCardListener())
      requestFocusAndShow()
    }
    val array = context.theme.obtainStyledAttributes(attrs, BankCardAttributes.ATTRIBUTES, 0, 0)
    // The try/finally recycles the TypedArray even if reading fails; the value is fixed for the
    // view's lifetime.
    hideDetailsEnabled = try {
      array.getBoolean(0, false)
    } finally {
      array.recycle()
    }
    // Runs before the expiry and CVC watchers are attached, so this first clearing reaches none of
    // them.
    setDetailsVisible(false)
    views.expiryLayout.apply {
      placeholderTextView?.apply {
        maxLines = 1
        setSingleLine(true)
      }
      placeholderText = context.getString(R.string.card_mask_date)
    }
    expiryInput.apply {
      hint = context.getString(R.string.card_mask_date)
      inputType = InputType.TYPE_CLASS_DATETIME
      onFocusChangeListener = focusListener
    }
    views.errorLayout.apply {
      placeholderTextView?.apply {
        maxLines = 1
        setSingleLine(true)
      }
      placeholderText = context.getString(R.string.card_hint_cvc)
    }
    cvcInput.apply {
      hint = context.getString(R.string.card_hint_cvc)
      inputType = InputType.TYPE_CLASS_NUMBER
      keyListener = DigitsKeyListener.getInstance("0123456789")
      onFocusChangeListener = focusListener
    }
    expiryInput.addTextChangedListener(expiryWatcher)
    cvcInput.addTextChangedListener(cvcWatcher)
    cvcInput.setOnKeyListener(cvcKeyListener)
    layout.setTransitionListener(transitionListener)
  }

  /**
   * Each call makes a fresh listener, which init and setCardNumber pass to installMask.
   */
  private fun getCardListener() = MaskTextWatcher.MaskChangeListener { formattedText, complete ->
    maskFilled = complete
    views.cardNumberLayout.apply {
      placeholderTextView?.apply {
        maxLines = 1
        setSingleLine(true)
      }
      // Uses the placeholder of the mask last applied; before any mask is applied, it builds one
      // from the watcher's own pattern and placeholder set.
      placeholderText = maskWatcher?.run {
        lastMask?.placeholder() ?: Mask.getOrCreate(maskPattern, placeholderSet).placeholder()
      }
    }
    // The four-group mask yields at most 19 characters (16 digits and 3 spaces); longer text only
    // triggers a long-press vibration and is not stored.
    if (formattedText.length > 19) views.cardNumberLayout.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    else {
      // Unchanged text is skipped, so reformatting the same number fires no callbacks; a real
      // change always resets canActivate before validation may set it again.
      if (cardNumberWithoutSpaces != formattedText) {
        cardNumberWithoutSpaces = formattedText
        canActivate = false
        listener?.onCardNumberChanged(cardNumberWithoutSpaces)
        updateValidationUi(maskFilled = complete)
      }
    }
  }

  //region validation
  fun validateForm() {
    val viewBinding = views
    // The CVC must be exactly 3 characters and the expiry exactly 5, while numberValid needs Luhn
    // and at least 16 characters. Example: a Luhn-valid 16-digit number with a 4-character CVC
    // gives expiryValid false and numberValid true.
    val validCvc = viewBinding.cvcInput.text?.length == 3
    val validDate = viewBinding.expiryInput.text?.length == 5
    val cvcCompleted = validCvc && validDate
    listener?.let {
      val expanded = viewBinding.motionLayout.currentState == R.id.motion_state_big
      it.onValidityChanged(
        expiryValid = cvcCompleted,
        detailsShown = expanded,
        numberValid = cardNumberWithoutSpaces.isLuhnValid() && (cardNumberWithoutSpaces?.length
          ?: 0) >= 16)
    }
    // Incomplete details shrink the card by playing transition R.id.small to its end.
    if (!cvcCompleted) transitionTo(R.id.motion_state_big, R.id.motion_state_small)
  }
  //endregion

  //region card listener
  fun hasBinLength(): Boolean = (cardNumberWithoutSpaces?.length ?: 0) >= 6

  /**
   * Branches are tried in order: 6 or 8 characters count as a BIN, under 6 as short, 16 or more as
   * full, and the rest (7, and 9 to 15) as incomplete. Example: 17 Luhn-valid characters give
   * validLength false, so canActivate becomes false and onLengthReached(false, maskFilled) is
   * sent.
   */
  fun updateValidationUi(maskFilled: Boolean) {
    val isLuhnValid = cardNumberWithoutSpaces.isLuhnValid()
    val length = cardNumberWithoutSpaces?.length ?: 0
    val isIncomplete = length >= 16 && !isLuhnValid
    val viewBinding = views
    val paymentSystemLabel = viewBinding.paymentSystemText
    val errorText = viewBinding.errorText
    // The payment system label shows from 6 characters on, except for a number of 16 or more
    // characters that fails Luhn.
    paymentSystemLabel.setVisibleOrGone(visible = hasBinLength() && !isIncomplete)
    when {
      hasBinLength() && (length == 6 || length == 8) -> {
        listener?.onBinEntered()
        setDetailsVisible(false)
      }
      length < 6 -> {
        listener?.onShortNumber()
        setDetailsVisible(false)
      }
      length >= 16 -> {
        val validLength = isLuhnValid && length != 17
        // A whole valid number can go on to the payment (the pending action turns this off again).
        canActivate = validLength && maskFilled
        setDetailsVisible(validLength && maskFilled)
        listener?.onLengthReached(validLength, maskFilled)
        // The mismatch text is passed only when Luhn fails and null otherwise, whatever the
        // length.
        errorText.showNonEmptyText(if (!isLuhnValid) context.getString(R.string.card_number_match) else null)
      }
      length < 16 -> {
        errorText.setGone()
        listener?.onIncompleteNumber()
        setDetailsVisible(false)
      }
    }
  }
  //endregion

  //region card mask
  fun setCardNumber(newCardNumber: String, replace: Boolean) {
    // Detaching the old watcher and its listener first means the optional clearing below is not
    // reported; only the new text goes through the new watcher and its listener.
    maskWatcher?.apply { changeListener = null }
    val views = views
    val cardInput = views.cardNumberInput
    cardInput.onFocusChangeListener = null
    cardInput.removeTextChangedListener(maskWatcher)
    if (replace) cardInput.setText("")
    installMask(CARD_MASKS.first(), CARD_MASKS, getCardListener())
    cardInput.setText(newCardNumber)
    // A null transformation shows the CVC exactly as typed.
    views.cvcInput.transformationMethod = null
  }

  fun installMask(
    mask: String,
    placeholders: List<String>,
    changeListener: MaskTextWatcher.MaskChangeListener?
  ) {
    // Each call adds a new watcher without removing an earlier one, so setCardNumber removes the
    // old one before calling this.
    val input = views.cardNumberInput
    val textWatcher = MaskTextWatcher(
      mask,
      placeholders,
      AffinityCalculationStrategy.EXTRACTED_VALUE_CAPACITY,
      input,
      changeListener,
      0
    )
    input.apply {
      addTextChangedListener(textWatcher)
      // The next focus assignment replaces this one, so gaining focus runs pendingAction and not
      // the watcher's focus handling.
      onFocusChangeListener = textWatcher
      // Null counts as false here, so taps do nothing until validation sets canActivate to true.
      setOnClickListener { if (canActivate == true) cryptoWalletActivatingListener.invoke() }
      onFocusChangeListener = OnFocusChangeListener { _, hasFocus -> if (hasFocus) pendingAction.invoke() }
    }
    maskWatcher = textWatcher
  }
  //endregion

  //region transitions
  fun transitionTo(source: Int, target: Int) {
    val views = views
    val layout = views.motionLayout
    // Nothing happens if the layout is already at the target or is mid-transition, with progress
    // strictly between 0 and 1.
    if (layout.currentState != target && layout
        .let { it.progress == 0f || it.progress == 1f }) {
      // The source picks the transition: small plays R.id.big and big plays R.id.small. Any other
      // source keeps the current transition, which is still played to its end.
      when (source) {
        R.id.motion_state_small -> {
          layout.setTransition(R.id.big)
        }
        R.id.motion_state_big -> {
          layout.setTransition(R.id.small)
        }
      }
      layout.transitionToEnd()
    }
  }
  //endregion

  val bin: String?
    get() = cardNumberWithoutSpaces?.let {
      // Gives the whole number only at exactly 6 or 8 characters and an empty string at any other
      // length; for example "12345678" stays as is, while "123456789" gives "".
      it.substring(0, if (it.length != 6 && it.length != 8) 0 else it.length)
    }

  val pan: String?
    get() = cardNumberWithoutSpaces

  /**
   * Both parts come from splitting on "/": month is the first part and year the last. Text without
   * a slash gives the whole text for both, and empty text gives two empty strings.
   */
  val month: String?
    get() = views.expiryInput.text?.split("/")?.let { it[0] }

  val year: String?
    get() = views.expiryInput.text?.split("/")?.let { it[it.lastIndex] }

  /** The code as the CVC field's watcher stored it (it validates the form when the typed text differs). */
  var cvc: String?
    get() = savedCvc
    set(value) { savedCvc = value }

  fun setPaymentSystem(paymentSystemAlias: String) {
    views.paymentSystemText.apply {
      text = paymentSystemAlias
      // Shown only from 6 characters of number on, the same threshold updateValidationUi uses.
      setVisibleOrGone(visible = hasBinLength())
    }
  }

  fun setPaymentIcon(paymentSystemIcon: String) {
    // The bundled card drawable is given as the fallback image.
    views.paymentIcon.loadUrl(url = paymentSystemIcon, fallbackImageResId = R.drawable.ic_card_pay)
  }

  fun setLabelIcon(bankIcon: String) {
    views.bankLogo.loadImage(bankIcon)
  }

  /** The fragment's name for setCardNumber. */
  fun updateCardNumber(newCardNumber: String, replace: Boolean) = setCardNumber(newCardNumber, replace)

  /** Hides the expiry and CVC (and clears them). */
  fun hideDetails(animate: Boolean) = setDetailsVisible(false)

  /** Expiry or CVC took focus: the card opens to its big state. */
  fun onFocusGained() = transitionTo(R.id.motion_state_small, R.id.motion_state_big)

  fun setDetailsVisible(visible: Boolean) {
    // Only acts when the styled boolean attribute is set; such a view takes the number alone (another's
    // card), so its expiry and CVC only ever hide.
    if (hideDetailsEnabled && !visible) {
      val views = views
      val errorLayout = views.errorLayout
      val detailsLayout = views.expiryLayout
      val detailsInput = views.expiryInput
      errorLayout.setVisibleOrGone(visible)
      detailsLayout.setVisibleOrGone(visible)
      if (!visible) {
        // After init, emptying these fields passes through the attached expiry and CVC watchers.
        detailsInput.setText("")
        views.cvcInput.setText("")
      } else {
        detailsInput.requestFocus()
      }
    }
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    if (state is SavedState) {
      val views = views
      val layout = views.motionLayout
      val cvcInput = views.cvcInput
      val expiryInput = views.expiryInput
      // Listeners come off first, so refilling the fields does not run them. The CVC text goes in
      // while its watcher is off, but the expiry watcher is back on before the expiry text is set,
      // so it sees that text.
      layout.setTransitionListener(null)
      expiryInput.removeTextChangedListener(expiryWatcher)
      cvcInput.removeTextChangedListener(cvcWatcher)
      cvcInput.onFocusChangeListener = null
      expiryInput.onFocusChangeListener = null
      canActivate = state.canActivate
      savedCvc = state.cvc
      val cvc = savedCvc
      val expiry = state.expiry
      // The number and mask flag are restored before setCardNumber replays the number. If the
      // formatted text equals the saved value, the mask listener skips its callbacks, so
      // updateValidationUi is called directly after.
      cardNumberWithoutSpaces = state.cardNumber
      maskFilled = state.maskFilled
      cvcInput.setText(cvc)
      setDetailsVisible(true)
      setCardNumber(cardNumberWithoutSpaces ?: "", replace = false)
      updateValidationUi(maskFilled)
      expiryInput.addTextChangedListener(expiryWatcher)
      cvcInput.addTextChangedListener(cvcWatcher)
      layout.setTransitionListener(transitionListener)
      expiryInput.setText(expiry)
      // Focus handlers come back 200 ms later on the main thread, so focus changes during the rest
      // of the restore do not reach focusListener.
      Handler(Looper.getMainLooper()).postDelayed({
        // Both inputs share one focus listener, so the view sees focus changes from either input.
        views.firstInput.onFocusChangeListener = focusListener
        views.secondInput.onFocusChangeListener = focusListener
      }, 200)
      // The saved motion bundle is applied after the fields, and then the parent restores its own
      // part of the state.
      layout.transitionState = state.transitionState
      super.onRestoreInstanceState(state.superState)
      return
    }
    super.onRestoreInstanceState(state)
  }

  override fun onSaveInstanceState(): Parcelable? {
    val views = views
    // The CVC is saved from the field's text, not from savedCvc; restore puts it into both.
    return SavedState(
      super.onSaveInstanceState(),
      views.motionLayout.transitionState,
      cardNumberWithoutSpaces,
      "${views.cvcInput.text}",
      "${views.expiryInput.text}",
      canActivate,
      maskFilled)
  }

  class SavedState(
    val superState: Parcelable?,
    val transitionState: Bundle?,
    val cardNumber: String?,
    val cvc: String?,
    val expiry: String?,
    val canActivate: Boolean?,
    val maskFilled: Boolean
  ) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
      // Fields are written in exactly the order createFromParcel reads them; changing one side
      // alone would misalign every later value.
      out.writeParcelable(superState, flags)
      out.writeBundle(transitionState)
      out.writeString(cardNumber)
      out.writeString(cvc)
      out.writeString(expiry)
      // 0 marks a missing value, otherwise 1 followed by the flag
      if (canActivate == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        out.writeInt(if (canActivate) 1 else 0)
      }
      out.writeInt(if (maskFilled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
        // For canActivate the first int decides whether a second follows: 0 gives null with
        // nothing more read, otherwise the next int is the flag. For example, true is written as 1
        // then 1.
        override fun createFromParcel(source: Parcel) = SavedState(
                source.readParcelable(SavedState::class.java.classLoader),
                source.readBundle(SavedState::class.java.classLoader),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt().let { if (it == 0) null else source.readInt() != 0 },
                source.readInt() != 0
        )

        override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
      }
    }
  }

  /**
   * Callbacks for the host: updateValidationUi reports the BIN, short, incomplete and full-length
   * cases; the mask listener reports each changed number; validateForm reports combined validity;
   * and pendingAction reports a cleared number.
   */
  interface CardInputListener {
    fun onBinEntered()
    fun onMaskFilledChanged(filled: Boolean)
    fun onCardNumberCleared()
    fun onValidityChanged(
      expiryValid: Boolean,
      detailsShown: Boolean,
      numberValid: Boolean
    )

    fun onShortNumber()
    fun onIncompleteNumber()
    fun onLengthReached(luhnValid: Boolean, complete: Boolean)
    fun onCardNumberChanged(cardNumber: String?)
  }

  companion object {
    /**
     * installMask always starts from the first mask, and the whole list goes to the watcher as
     * alternatives, chosen with the EXTRACTED_VALUE_CAPACITY strategy.
     */
    @JvmField val CARD_MASKS = listOf(
      "[0000] [0000] [0000] [0000]",
      "[00000000] [000000000]",
      "[00000000] [0000000000]",
      "[00000000] [00000000000]"
    )

    // Luhn checksum, doubling every second digit from the right
    fun String?.isLuhnValid(): Boolean {
      // A null or empty string is never valid. Example: "18" gives (1·2) + 8 = 10, which is
      // valid.
      if (this == null) return false
      // Only leading and trailing whitespace is trimmed before each character becomes its numeric
      // value. A doubled digit of 5 or more loses 9; for example "59" gives 1 + 9 = 10, which is
      // valid, while "4" sums to 4 and fails.
      val digits: List<Int> = trim()
        .map(Character::getNumericValue)
        .let { all -> all.mapIndexed { i, it -> if ((all.size - i) % 2 == 1) it else if (it < 5) it * 2 else it * 2 - 9 } }
      return digits.sum() %
          10 == 0 && isNotEmpty()
    }
  }
}
