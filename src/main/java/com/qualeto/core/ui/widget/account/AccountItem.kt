/*
 * Builds a bank-account row. init inflates the layout into this ConstraintLayout, resolves each
 * required child into an AccountItemBinding and applies padding. bind fills in the icon, the name
 * (optionally wrapped in a from/to string) and the formatted balance. It then uses the account
 * status to choose which labels are visible and whether the row is enabled. setEnabled is
 * overridden so that the row's enabled state also reaches its name, balance, status and icon
 * views.
 */
package com.qualeto.core.ui.widget.account

import bindings.AccountItemBinding
import app.format.AppHelper
import app.paging.ViewFinder
import app.ui.helpers.ImageLoader
import app.ui.helpers.setGone
import app.ui.helpers.ViewHelper
import app.ui.helpers.TextViewHelpers.setTextResource
import app.ui.helpers.TextViewHelpers.showText
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.selection.AccountSelectionType

/**
 * Row showing a bank account with its name, balance and status.
 */
class AccountItem(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet, 0, 0) {

    /**
     * Assigned once in init; every later method reads the child views through it.
     */
    val binding: AccountItemBinding

    init {
        LayoutInflater.from(context).inflate(2131558973, this)
        // Looks the views up one at a time and records the ID being sought in missingId. That way
        // the first absent view is the one named in the exception.
        binding = run {
            var missingId = 2131362995
            val icon = ViewFinder.findChildViewById<AppCompatImageView>(this, 2131362995)
            if (icon != null) {
                missingId = 2131363019
                val separator = ViewFinder.findChildViewById<AppCompatImageView>(this, 2131363019)
                if (separator != null) {
                    missingId = 2131364118
                    val statusLabel = ViewFinder.findChildViewById<MaterialTextView>(this, 2131364118)
                    if (statusLabel != null) {
                        missingId = 2131364232
                        val secondaryLabel = ViewFinder.findChildViewById<MaterialTextView>(this, 2131364232)
                        if (secondaryLabel != null) {
                            missingId = 2131364522
                            val balanceText = ViewFinder.findChildViewById<MaterialTextView>(this, 2131364522)
                            if (balanceText != null) {
                                missingId = 2131364564
                                val nameText = ViewFinder.findChildViewById<MaterialTextView>(this, 2131364564)
                                if (nameText != null) {
                                    return@run AccountItemBinding(
                                        this, icon, separator, statusLabel, secondaryLabel, balanceText, nameText
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; the exception message carries the resource
            // name of that view.
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        ViewHelper.applyPaddingDimens(this, 0, 7)
    }

    /**
     * A null account still renders. The name becomes null or an empty format argument, and the
     * null-status branch takes over the icon and labels.
     */
    fun bind(
        account: BankAccount?,
        type: AccountSelectionType? = null,
        needSeparator: Boolean = true
    ) {
        val balance = account?.saldo

        // The balance is formatted only when both the account and its balance exist; otherwise
        // showText receives null.
        val formatBalance = if (account == null || balance == null) null else {
            AppHelper.formatWithCurrency(balance, account.currency, 0, 30)
        }

        with(binding) {
            ImageLoader.load(icon, account?.displayedIcon)

            // For FROM and TO the name is inserted into a format string, with an empty string for
            // a null account. Any other type, including null, shows the raw name.
            nameText.text = when (type) {
                AccountSelectionType.FROM -> resources.getString(2132019371, (account?.name ?: ""))
                AccountSelectionType.TO -> resources.getString(2132017780, (account?.name ?: ""))
                else -> { account?.name }
            }

            // Only MARKED_FOR_CLOSE disables the row. Because each listed status sets isEnabled,
            // the previous bind's state does not carry over, but any unlisted status falls to else
            // and changes nothing.
            when (account?.status) {
                BankAccount.BankAccountStatus.ACTIVE -> {
                    isEnabled = true
                    balanceText.showText(formatBalance)
                    separator.setGone()
                    statusLabel.setGone()
                    secondaryLabel.setGone()
                }
                BankAccount.BankAccountStatus.RESERVED -> {
                    isEnabled = true
                    balanceText.showText(formatBalance)
                    separator.setGone()
                    secondaryLabel.setGone()
                    statusLabel.setTextResource(2132017193)
                }
                BankAccount.BankAccountStatus.MARKED_FOR_CLOSE -> {
                    isEnabled = false
                    balanceText.showText(formatBalance)

                    secondaryLabel.setGone()
                    separator.setGone()
                    statusLabel.setTextResource(2132017190)
                }
                BankAccount.BankAccountStatus.ACTIVATING, BankAccount.BankAccountStatus.CREATED -> {
                    isEnabled = true
                    balanceText.showText(formatBalance)
                    separator.setGone()
                    secondaryLabel.setGone()
                    statusLabel.setTextResource(2132017192)
                }
                // A missing status, including a null account, replaces the loaded icon with a
                // fixed drawable. It also hides the balance and status and shows the secondary
                // label.
                null -> {
                    isEnabled = true
                    secondaryLabel.visibility = VISIBLE
                    binding.icon.setImageDrawable(context.getDrawable(2131231712))
                    balanceText.setGone()
                    statusLabel.setGone()
                }
                else -> Unit
            }
            // Runs after the status branch, so needSeparator decides the separator's final
            // visibility whatever the branch set.
            separator.visibility = if (needSeparator) VISIBLE else GONE
        }
    }

    /**
     * Passes the state to four children; the secondary label and the separator keep their own.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.nameText.isEnabled = enabled
        binding.balanceText.isEnabled = enabled
        binding.statusLabel.isEnabled = enabled
        binding.icon.isEnabled = enabled
    }
}
