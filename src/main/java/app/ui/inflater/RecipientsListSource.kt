/*
 * A delegation adapter over a list of OperationLabel that draws each item with whichever passed
 * delegate handles it.
 */
package app.ui.inflater

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import app.label.OperationLabel

class RecipientsListSource(
    vararg delegates: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<OperationLabel>>
) : ListDelegationAdapter<List<OperationLabel>>(*delegates)
