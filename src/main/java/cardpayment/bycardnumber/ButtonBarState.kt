package cardpayment.bycardnumber

import com.qualeto.core.ui.widget.ButtonBar

/** The button bar's second button (pay to the own card), as the card input listener sets it. */
var ButtonBar.isSecondButtonEnabled: Boolean
    get() = binding.secondButton.isEnabled
    set(value) = setSecondButtonEnabled(value)
