package app.ui.inflater

import app.adapter.ArrayListBase
import app.label.OperationLabel

/**
 * Each element is a whole list of labels, not one label.
 */
class RecipientsListSource : ArrayListBase<List<OperationLabel>>()
