/*
 * Diffing delegation adapter over untyped items that uses invoice-aware comparison by default.
 */
package app.invoice.list

import androidx.recyclerview.widget.DiffUtil
import app.adapter.DiffDelegationAdapter

class InvoiceAdapter(diffCallback: DiffUtil.ItemCallback<Any> = InvoiceDiffCallback()) : DiffDelegationAdapter<Any>(diffCallback)
