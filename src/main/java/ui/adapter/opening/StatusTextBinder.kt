/*
 * Sets a row's text when its holder is bound and ignores the payloads it receives. For the steps
 * header it picks one status string from the header's fields in a fixed priority order. For other
 * kinds it writes the item string into the divider view. The holder's binding and item must fit
 * the kind, otherwise the casts throw ClassCastException.
 */
package ui.adapter.opening

import app.binding.list.ItemDividerHolder
import app.ui.helpers.TextViewHelpers
import app.ui.store.DelegateViewHolder
import com.qualeto.android.R
import com.qualeto.android.domain.entity.ors.OpeningDetails
import databinding.SimpleBinding

/**
 * Binds the status text of the steps header (kind 0) or a plain text item (any other kind).
 */
internal class StatusTextBinder(
    private val holder: DelegateViewHolder<*, *>,
    private val kind: Int
) : (List<Any?>) -> Unit {

    override fun invoke(payloads: List<Any?>) {
        when(kind) {
            0 -> {
                val b = holder.binding as SimpleBinding

                val stepsHeader = holder.item as StepsHeader
                // Branches are checked top to bottom, so a SCORING reject wins over every status.
                // For example, reject SCORING with status TOO_YOUNG_DO_NOT_OPEN still shows the
                // scoring text.
                when {
                    stepsHeader.reject == OpeningDetails.Reject.SCORING -> {
                        with(TextViewHelpers) { b.text.setOptionalText(R.string.opening_decline_stepper_status_zk1) }
                    }

                    stepsHeader.status == OpeningDetails.Company.Status.TOO_YOUNG_DO_NOT_OPEN -> {
                        // A null isCardAccountExist counts as no card account, so it selects
                        // opening_decline_stepper_status_young_300.
                        val message = if (stepsHeader.isCardAccountExist == true) {
                            R.string.opening_decline_stepper_status_young_500
                        } else {
                            R.string.opening_decline_stepper_status_young_300
                        }
                        b.text.setText(message)
                    }

                    // A null isCardAccountExist fails this check even after successful
                    // verification, and the row falls through to the later branches.
                    stepsHeader.run {
                        flVerificationStatus == OpeningDetails.FlVerificationStatus.SUCCESS &&
                            status == OpeningDetails.Company.Status.VERIFICATION &&
                            isCardAccountExist == true
                    } -> {
                        b.text.setText(R.string.opening_card_provision_from)
                    }

                    // Any flVerificationStatus other than SUCCESS, null included, lands here while
                    // the status is VERIFICATION.
                    stepsHeader.run {
                        flVerificationStatus != OpeningDetails.FlVerificationStatus.SUCCESS &&
                            status == OpeningDetails.Company.Status.VERIFICATION
                    } -> {
                        b.text.setText(R.string.opening_server_side_verification_from)
                    }

                    else -> {
                        // For example, status VERIFICATION with flVerificationStatus SUCCESS and a
                        // null isCardAccountExist misses every earlier branch and ends here. The
                        // awaiting-documents text is chosen only when the meeting status is
                        // COMPLETED_AWAITING_DOCUMENTS.
                        val message = if (stepsHeader.meetingStatus == OpeningDetails.Meeting.Status.COMPLETED_AWAITING_DOCUMENTS) {
                            R.string.opening_stepper_status_awaiting_documents
                        } else {
                            null
                        }
                        // A null resource is handed to setOptionalText as it is.
                        with(TextViewHelpers) { b.text.setOptionalText(message) }
                    }
                }
            }
            else -> {
                // Any kind other than 0 expects an ItemDividerHolder binding and a String item.
                val b = holder.binding as ItemDividerHolder
                b.divider.setText(holder.item as String)
            }
        }
    }
}
