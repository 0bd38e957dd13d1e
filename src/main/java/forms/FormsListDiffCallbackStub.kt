package forms

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as ArrayListBase
import com.qualeto.android.payments.ui.enums.Forms

/**
 * Empty subclass that fixes the ArrayListBase element type to List<Forms>.
 */
class FormsListDiffCallbackStub : ArrayListBase<List<Forms>>()
