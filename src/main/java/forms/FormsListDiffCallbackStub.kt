package forms

import app.adapter.ArrayListBase
import com.qualeto.android.payments.ui.enums.Forms

/**
 * Empty subclass that fixes the ArrayListBase element type to List<Forms>.
 */
class FormsListDiffCallbackStub : ArrayListBase<List<Forms>>()
