/*
 * Matches documents by id and treats them as unchanged while their names are equal.
 */
package signing

import androidx.recyclerview.widget.DiffUtil

import com.qualeto.android.domain.entity.event.Event

class DocumentDiffCallback : DiffUtil.ItemCallback<Event.SignDocumentsDigitalSignature.Document>() {

    override fun areItemsTheSame(
        oldItem: Event.SignDocumentsDigitalSignature.Document,
        newItem: Event.SignDocumentsDigitalSignature.Document
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: Event.SignDocumentsDigitalSignature.Document,
        newItem: Event.SignDocumentsDigitalSignature.Document
    ): Boolean {
        // Only the name is compared, so changes to other fields are not reported as content
        // changes.
        return oldItem.name == newItem.name
    }
}
