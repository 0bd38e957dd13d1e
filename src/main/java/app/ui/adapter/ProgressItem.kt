package app.ui.adapter

/**
 * The header row that ProductListPresenter puts at index 0 of a non-empty product list. It
 * carries no data; InvoiceItemDiffCallback treats any two of them as the same unchanged item.
 */
class ProgressItem
