/*
 * Fills the details view from a payment state when the view first attaches, picking the shown
 * fields by the stored partner type. For customs, tax or other partners it sends the stored
 * values, each with a toggle naming the input mode. It always ends by sending the partner state.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.text.TextUtils
import com.qualeto.android.domain.entity.payment.PartnerType
import dateutils.DateFormatter
import app.payment.model.PaymentData

fun DetailsPresenter.firstViewAttachContinuation(state: PaymentData) {
    val details = state.details
    with(details) {
        partnerType?.let {
            // The same non-empty repository check also decides what the OTHER branch shows.
            viewState.setPartnerFieldsVisible(it, repository().isNotEmpty())

            when (it) {
                PartnerType.CUSTOMS -> {
                    viewState.showDocumentDate(
                        taxDate?.let {
                            // Text that fails to parse as dd.MM.yyyy becomes a null date instead
                            // of throwing, yet the toggle below can still be DATE.
                            runCatching { DateFormatter.parse(it, "dd.MM.yyyy") }.getOrNull()
                        },
                        if (taxDate != null && taxDate != "0") {
                            DetailsPresenter.DocumentDateToggle.DATE
                        } else {
                            DetailsPresenter.DocumentDateToggle.MISSING
                        },
                    )
                    viewState.showRecipientInfo(reason)
                }
                PartnerType.TAX -> {
                    viewState.showPaymentPeriod(
                        taxPeriod107,
                        when {
                            taxPeriod107 == null -> {
                                DetailsPresenter.PaymentPeriodToggle.MISSING
                            }
                            taxPeriod107 != "0" -> {
                                // The text before the first dot decides the mode. "12.34" checks
                                // "12", which is all digits, so DATE, while "MS.01" checks "MS",
                                // so PERIOD. Text with no dot is checked whole, and ".5" leaves an
                                // empty prefix, which isDigitsOnly accepts as DATE.
                                when {
                                    taxPeriod107 != null &&
                                        TextUtils.isDigitsOnly(
                                            taxPeriod107.substringBefore("."),
                                        ) -> {
                                        DetailsPresenter.PaymentPeriodToggle.DATE
                                    }
                                    else -> {
                                        DetailsPresenter.PaymentPeriodToggle.PERIOD
                                    }
                                }
                            }
                            else -> {
                                DetailsPresenter.PaymentPeriodToggle.MISSING
                            }
                        },
                    )
                    // Uses the same parse and toggle rules as the customs document date.
                    viewState.showFnsDate(
                        taxDate?.let {
                            runCatching { DateFormatter.parse(it, "dd.MM.yyyy") }.getOrNull()
                        },
                        if (taxDate != null && taxDate != "0") {
                            DetailsPresenter.FnsDateToggle.DATE
                        } else {
                            DetailsPresenter.FnsDateToggle.MISSING
                        },
                    )
                }
                PartnerType.OTHER -> {
                    if (repository().isNotEmpty()) {
                        // A false or null flag hides both stored values but still passes true.
                        if (isOtherDocumentGiven == true) {
                            viewState.showPartnerInfo(
                                taxNumber108,
                                documentType108,
                                true,
                            )
                        } else {
                            viewState.showPartnerInfo(
                                null,
                                null,
                                true,
                            )
                        }
                    } else {
                        // Without a repository the tax number is kept, the document type is
                        // dropped and false is passed.
                        viewState.showPartnerInfo(
                            taxNumber108,
                            null,
                            false,
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    // Runs even when partnerType is null, and takes details from stateFlowSupplier, which may
    // differ from state.
    viewState.showPartnerState(details.partnerType, stateFlowSupplier().value.details)
}
