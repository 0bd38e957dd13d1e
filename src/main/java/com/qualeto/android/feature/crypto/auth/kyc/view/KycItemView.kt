/*
 * Custom ConstraintLayout that inflates the kyc_item layout into itself and renders one KYC step
 * row. A styleable variant attribute, read once at construction, picks the row icon and the
 * strings each state uses. render maps a KycState and optional strings to a KycUiState, then fills
 * the texts and shows or hides the status icon.
 */
package com.qualeto.android.feature.crypto.auth.kyc.view

import com.qualeto.android.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import databinding.KycItemBinding
import app.ui.helpers.setGone
import app.ui.helpers.TextViewHelpers.showNonEmptyText
class KycItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    companion object {

        private const val DEFAULT_VARIANT = 0
    }

    fun render(
        state: KycState,
        currencyId: String? = null,
        mainTitle: String? = null,
        identityDescription: String? = null
    ) {
        // The item icon depends only on the variant attribute
        when (variant) {
            0 -> binding.icon.setImageResource(
                R.drawable.crypto_icon_identity_verification
            )
            1 -> binding.icon.setImageResource(
                R.drawable.crypto_icon_address_verification
            )
            // Variants outside 0..2 set no icon here and leave whatever the layout provides; their
            // texts come from the else branch below.
            2 -> binding.icon.setImageResource(
                R.drawable.crypto_icon_check_wallet
            )
        }

        // Formats the subtitle resource with currencyId, which is used only by variant 1's
        // non-default states.
        fun notDoneStringSubstitute() =
            context.getString(R.string.crypto_kyc_wallet_subtitle, currencyId)

        val uiState = when (variant) {
            // For variant 0, DEFAULT shows the title and identity description with no status. The
            // later states replace these with a status title, a description and an icon.
            0 -> when (state) {
                KycState.DEFAULT -> KycUiState(
                    mainTitle = mainTitle,
                    identityDescription = identityDescription
                )
                KycState.IN_PROCESS -> KycUiState(
                    statusIcon = R.drawable.crypto_icon_status_processing,
                    statusTitle = context.getString(R.string.crypto_kyc_failed_status),
                    statusDescription = context.getString(R.string.crypto_kyc_failed_status_description)
                )
                KycState.DONE -> KycUiState(
                    statusIcon = R.drawable.crypto_icon_status_done,
                    statusTitle = context.getString(R.string.crypto_kyc_failed_status),
                    statusDescription = context.getString(R.string.crypto_kyc_success_status)
                )
            }
            1 -> when (state) {
                KycState.DEFAULT -> KycUiState(
                    mainTitle = mainTitle
                )
                // No statusIcon here, so variant 1 in progress hides the icon view.
                KycState.IN_PROCESS -> KycUiState(
                    statusTitle = notDoneStringSubstitute(),
                    statusDescription = context.getString(R.string.crypto_wallet_verification_note)
                )
                KycState.DONE -> KycUiState(
                    statusIcon = R.drawable.crypto_icon_status_done,
                    statusTitle = notDoneStringSubstitute(),
                    statusDescription = context.getString(R.string.crypto_wallet_verification_done_note)
                )
            }
            else -> when (state) {
                KycState.DEFAULT -> KycUiState(
                    mainTitle = mainTitle
                )
                KycState.IN_PROCESS -> KycUiState(
                    statusIcon = R.drawable.crypto_icon_status_processing,
                    statusTitle = context.getString(R.string.crypto_kyc_wallet_failed_status),
                    statusDescription = context.getString(R.string.crypto_kyc_wallet_failed_status_description)
                )
                KycState.DONE -> KycUiState(
                    statusIcon = R.drawable.crypto_icon_status_done,
                    statusTitle = context.getString(R.string.crypto_kyc_wallet_failed_status),
                    statusDescription = context.getString(R.string.crypto_kyc_wallet_success_status)
                )
            }
        }

        // All four slots are passed on every render, including those the chosen branch left null.
        binding.mainTitle.showNonEmptyText(uiState.mainTitle)
        binding.identityDescription.showNonEmptyText(uiState.identityDescription)
        binding.statusTitle.showNonEmptyText(uiState.statusTitle)
        binding.statusDescription.showNonEmptyText(uiState.statusDescription)

        val statusIcon = uiState.statusIcon
        // A null icon hides the view. Otherwise the drawable is set and the view is made visible
        // again.
        if (statusIcon == null) {
            binding.statusIcon.setGone()
        } else {
            binding.statusIcon.setImageResource(statusIcon)
            binding.statusIcon.isVisible = true
        }
    }

    /**
     * What one render displays. A null field means the chosen branch supplies nothing for that
     * slot.
     */
    data class KycUiState(
        val mainTitle: String? = null,
        val identityDescription: String? = null,
        val statusTitle: String? = null,
        val statusDescription: String? = null,
        @DrawableRes val statusIcon: Int? = null
    )

    enum class KycState {
        DEFAULT, IN_PROCESS, DONE
    }

    /**
     * Inflated with attachToRoot false and then added explicitly, so the binding wraps the
     * inflated child and this view is its parent.
     */
    val binding = KycItemBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.kyc_item,
            this,
            false
        ).also {
            addView(it)
        }
    )
    private val variant: Int

    /**
     * Property initializers run in declaration order, so binding already exists here. variant must
     * be assigned before render reads it.
     */
    init {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.KycItem, 0, 0)
        // A missing attribute falls back to DEFAULT_VARIANT, so the row renders as variant 0.
        variant = ta.getInt(R.styleable.KycItem_variant, DEFAULT_VARIANT)
        // The initial render passes no strings. Because every DEFAULT branch sets no icon, the
        // status icon starts hidden.
        render(KycState.DEFAULT)
        // Returns the TypedArray for reuse, so ta must not be read after this.
        ta.recycle()
    }
}
