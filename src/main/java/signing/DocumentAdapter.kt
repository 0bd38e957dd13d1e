/*
 * Diffing adapter for signing documents. The caller must supply the DiffUtil callback, for example
 * DocumentDiffCallback.
 */
package signing

import app.adapter.DiffDelegationAdapter

import androidx.recyclerview.widget.DiffUtil

import com.qualeto.android.domain.entity.event.Event

internal class DocumentAdapter(
    diffCallback: DiffUtil.ItemCallback<Event.SignDocumentsDigitalSignature.Document>,
) : DiffDelegationAdapter<Event.SignDocumentsDigitalSignature.Document>(
    diffCallback,
)
