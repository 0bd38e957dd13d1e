package forms

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.qualeto.android.payments.ui.enums.Forms

/**
 * Empty subclass that fixes the ListDelegationAdapter element type to List<Forms>.
 */
class FormsListDiffCallbackStub : ListDelegationAdapter<List<Forms>>()
