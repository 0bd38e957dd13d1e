/*
 * Shows each Certificate in a list as one row, with a title picked by the certificate type, a
 * description picked by its locale, and a click that hands the certificate to the callback given
 * at construction. Each row holder is created by passing CertificateBindingInflater to
 * ItemBindings.inflate, and binding then fills that holder's ItemCertificateBinding from the item
 * at the given position.
 */
package ui.certificate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.filelist.BindingViewHolder
import app.adapter.ItemBindings
import com.qualeto.android.R
import com.qualeto.android.databinding.ItemCertificateBinding
import com.qualeto.android.domain.entity.statements.Certificate
import com.qualeto.android.domain.entity.statements.CertificateLocale
import com.qualeto.android.domain.entity.statements.CertificateType

class CertificateAdapter(private val callback: (Certificate) -> Unit) :
    AdapterDelegate<List<Certificate>>() {

    /**
     * Returns true for every item, so this delegate claims all positions of the list it is given.
     */
    override fun isForViewType(items: List<Certificate>, itemPosition: Int) = true

    override fun onCreateViewHolder(parent: ViewGroup) =
        CertificateViewHolder(parent)

    /**
     * payloads are ignored, so a partial update still rebinds the whole row.
     */
    override fun onBindViewHolder(
        item: List<Certificate>,
        itemPosition: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as CertificateViewHolder
        val certificate = item[itemPosition]
        viewHolder.binding.apply {
            // Only a non-null type enters this block; with a null type this call sets no title, no
            // description and no click listener, even when locale is set.
            certificate.type?.let { certificateType ->
                list.apply {
                    setTitle(resources.getString(
                        when (certificateType) {
                            CertificateType.ACCOUNT_OPENING -> R.string.account_opening_certificate
                            CertificateType.BALANCE -> R.string.balance_certificate
                            CertificateType.TURNOVER -> R.string.turnover_certificate
                            CertificateType.ACCOUNTS_AVAILABILITY -> R.string.accounts_availability_certificate
                            CertificateType.ACCOUNTS_STATE -> R.string.accounts_state_certificate
                            CertificateType.CARD_SIGNATURE_ABSENCE -> R.string.card_signature_absence_certificate
                            CertificateType.SALARY_APPLICATION -> R.string.salary_application_certificate
                        }
                    ))
                }
                certificate.locale?.let{ certificateLocale ->
                    list.setMainDescription(list.resources.getString(
                        when(certificateLocale) {
                            CertificateLocale.EN -> R.string.certificate_locale_en
                            CertificateLocale.RU -> R.string.certificate_locale_ru
                        }
                    ))
                }

                // The listener captures the certificate of this bind, and a later bind of the same
                // holder replaces it, so a click reports the item most recently bound.
                list.setOnClickListener { callback(certificate) }
            }
        }
    }

    /**
     * Adapts ItemCertificateBinding.inflate to the three-argument function type that
     * ItemBindings.inflate takes; as an object it holds no state.
     */
    object CertificateBindingInflater : (
        LayoutInflater,
        ViewGroup,
        Boolean,
    ) -> ItemCertificateBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean,
        ): ItemCertificateBinding = ItemCertificateBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Being inner, each holder keeps a reference to the CertificateAdapter that created it.
     */
    inner class CertificateViewHolder(parent: ViewGroup) :
        BindingViewHolder<ItemCertificateBinding>(ItemBindings.inflate(parent, CertificateBindingInflater))
}
