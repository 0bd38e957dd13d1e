/*
 * Turns each InvoiceView callback into an analytics event: every override builds an attribute map
 * and passes it to the tracker that deps supplies. The shared scenario state in deps.state carries
 * context between calls. view() creates the scenario_id that most events send. showInvoice stores
 * the file id and signature types that the document-settings events reuse. setChecked, showTitle,
 * showEditor and dismissDialog set the create scenario, button position and cached flag that the
 * create events read. Some methods also read the repository's current draft (currenciesFlow), its
 * signature templates (templatesFlow) or its payment forms, so values reported before the matching
 * setter has run come out null or stale.
 */
package invoice.view

import analytics.AnalyticsEvent
import analytics.ProviderSets
import analytics3.ScenarioHolder
import app.payment.api.PaymentRepository
import com.qualeto.android.core.analytics.ContragentScenario
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.InvoicesCreateButtonPosition
import com.qualeto.android.core.analytics.InvoicesCreateProductState
import com.qualeto.android.core.analytics.InvoicesCreateScenario
import com.qualeto.android.core.analytics.InvoicesDocumentScenario
import com.qualeto.android.core.analytics.InvoicesScenario
import com.qualeto.android.core.analytics.InvoicesSelectScenario
import com.qualeto.android.core.analytics.InvoicesSignatureState
import com.qualeto.android.core.analytics.InvoicesSignatureType
import app.model2.Signatures
import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject
import com.qualeto.android.domain.entity.invoicing.Invoice
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.UUID

/**
 * deps supplies both the tracker and the mutable scenario state, and repository is only read,
 * through the current value of its flows, which are never collected or assigned here.
 */
class InvoicesAnalyticsImpl(private val deps: ScenarioHolder, private val repository: PaymentRepository) : InvoiceView {
    override fun showLoading() {
        deps.run {
            // Set before the event so that a later showInvoice reports AFTER_RECOVERY as its
            // origin, unless something overwrites it first; this restore event does not carry the
            // scenario itself.
            state.documentViewScenario = InvoicesDocumentScenario.AFTER_RECOVERY
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent14(
                    name = "Invoices.document.deleted.restore"
                ).apply {
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.INTERACTION.value,
                        "invoice_file_id" to state.documentFileId,
                        "scenario_id" to state.scenarioId
                    )
                })
        }
    }

    override fun hideLoading() {
        // The cast checks only the runtime MutableStateFlow type, not the Signatures argument, and
        // throws before any event is sent if the flow is some other type.
        val templates = repository.templatesFlow as MutableStateFlow<Signatures?>
        deps.run {
            // Collects the saved template parts in a fixed order, signature first. With only a
            // stamp saved the list holds just the STAMP value; with neither it is empty.
            val types = listOfNotNull(
                if (templates.value?.signature != null)
                    InvoicesSignatureType.SIGNATURE.value else null,
                if (templates.value?.stamp != null)
                    InvoicesSignatureType.STAMP.value else null
            )
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent32("Invoices.signature.view").apply {
                    // state is the ADD/EDIT value stored by showHeader and is null if that has not
                    // run. sign_params is the lowercased list, or the literal string "[]" when
                    // neither part exists, whereas the document events send null in that case.
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                        "state" to state.signatureState?.value,
                        "sign_params" to if (types.isNotEmpty()) types.map { it.lowercase() } else "[]",
                        "scenario_id" to state.scenarioId
                    )
                })
        }
    }

    /**
     * The title argument is sent as invoice_file_id, and scenario is whichever select origin
     * view() or navigateNext() stored last.
     */
    override fun setTitle(title: String?) {
        deps.run {
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent26(name = "Invoices.select").apply {
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.INTERACTION.value,
                        "invoice_file_id" to title,
                        "scenario" to state.selectScenario?.value,
                        "scenario_id" to state.scenarioId
                    )
                })
        }
    }

    override fun showInvoice(invoice: Invoice) {
        val file = invoice.invoiceFile

        // The signature types come from the invoice's own file ids, not from the saved templates
        // that hideLoading and onSignatureClose inspect.
        val types = listOfNotNull(
            if (invoice.signatures?.signatureFileId != null)
                InvoicesSignatureType.SIGNATURE.value else null,
            if (invoice.signatures?.stampFileId != null)
                InvoicesSignatureType.STAMP.value else null
        )

        deps.run {
            // These four values form the context for later document and settings events (showList,
            // showEmptyState, showEditor, dismissDialog, navigateBack, onResume, finish, onStop)
            // until another invoice is shown.
            state.documentFileId = file
            // Copied into a new ArrayList, so the stored list is separate from the local one.
            state.signParams = ArrayList(types)
            state.scenario = InvoicesScenario.FROM_DOCUMENT
            state.contragentScenario = ContragentScenario.FROM_DOCUMENT
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent22(name = "Invoices.document.view").apply {
                    // sign_params is null rather than an empty list when the invoice has neither a
                    // signature nor a stamp; otherwise the values are lowercased, for example both
                    // parts give a two-element list.
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                        "invoice_file_id" to file,
                        "scenario" to state.documentViewScenario?.value,
                        "sign_params" to types.ifEmpty { null }?.map { it.lowercase() },
                        "scenario_id" to state.scenarioId
                    )
                })
        }
    }

    override fun showTitle() {
        // True when the draft already holds anything: any product, or any of number, comment or
        // the partner fields. A draft with no products and only number set gives true, and a fresh
        // draft with everything null gives false. The cast throws if the flow value is null or
        // another type.
        val isNotEmpty = (repository.currenciesFlow.value as CreateInvoiceObject).run {
            products.isNotEmpty() || number != null || comment != null  ||
                    partnerId != null || partnerName != null || partnerInn != null || partnerKpp != null
        }

        deps.run {
            // Stored as optionalFlag and reported as "cached" by this event and by hideList,
            // showDialog, clearFields, showHeader, onPause and hideKeyboard.
            state.optionalFlag = isNotEmpty
            state.scenario = InvoicesScenario.FROM_INVOICE
            state.contragentScenario = ContragentScenario.FROM_INVOICE
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoicesCreateView().apply {
                    // scenario and new_button_position are whatever setChecked, showEditor,
                    // dismissDialog or onStart stored last. isFromExistingSource is read in
                    // several events but never assigned in this class.
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                        "scenario" to state.createScenario?.value,
                        "new_button_position" to state.buttonPosition?.value,
                        "cached" to state.optionalFlag,
                        "repeat" to state.isFromExistingSource,
                        "scenario_id" to state.scenarioId
                    )
                })
        }
    }

    override fun showMessage(productCode: String?) {
        deps.run {
            // Marks the main screen as the origin, so a following showSubtitle reports FROM_MAIN.
            // This event has no scenario_id, and a null productCode is sent as null.
            state.scenario = InvoicesScenario.FROM_MAIN
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent33(
                name = "Invoices"
            ).apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "currency" to productCode?.lowercase()
                )
            })
        }
    }

    override fun showSubtitle() {
        deps.run {
            // AFTER_DELETE, set by showList, is kept so that navigateNext still reports the
            // deletion origin; any other value, null included, is replaced.
            if (state.contragentScenario != ContragentScenario.AFTER_DELETE) {
                state.contragentScenario = ContragentScenario.FROM_INVOICES_LIST
            }

            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent1(
                    name = "Invoices.contragent"
                ).apply {
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.INTERACTION.value,
                        "scenario" to state.scenario?.value,
                        "scenario_id" to state.scenarioId
                    )
                })
        }
    }

    override fun view() {
        // A null or empty payment-form list gives false; the cast accepts null because its target
        // type is nullable.
        val hasNotEmptyInvoices = (repository.paymentFormsFlow.value as List<*>?).run { !isNullOrEmpty() }

        deps.run {
            // First 8 hex digits of a random UUID
            state.scenarioId = UUID.randomUUID().toString().replace("-", "").take(8)
            // Resets the select and document origins to the invoices list; navigateNext switches
            // them to the contragent list.
            state.selectScenario = InvoicesSelectScenario.FROM_INVOICES
            state.documentViewScenario = InvoicesDocumentScenario.FROM_INVOICES
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent34(
                    name = "Invoices.view"
                ).apply {
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                        "has_any_invoices" to hasNotEmptyInvoices,
                        "scenario" to state.scenario?.value,
                        "scenario_id" to state.scenarioId
                    )
                })
        }
    }

    override fun showList() {
        deps.run {
            // Inside state.run the bare names refer to state's fields. flag = true makes the next
            // refresh() skip its settings-close event, and AFTER_DELETE makes onResume skip the
            // document-close event.
            state.run {
                flag = true
                scenario = InvoicesScenario.AFTER_DELETE
                contragentScenario = ContragentScenario.AFTER_DELETE
                tracker.trackEvent(
                    AnalyticsEvent.InvoiceEvents.InvoiceEvent18(
                        name = "Invoices.document.settings.delete"
                    ).apply {
                        // Reports the file id, origin and sign types that showInvoice saved, so
                        // the values belong to the last document shown.
                        attributes = mapOf(
                            "\$event_trigger" to EventTrigger.INTERACTION.value,
                            "invoice_file_id" to documentFileId,
                            "scenario" to documentViewScenario?.value,
                            "sign_params" to signParams.ifEmpty { null }?.map { it.lowercase() },
                            "scenario_id" to state.scenarioId
                        )
                    })
            }
        }
    }

    override fun hideList() {
        (repository.currenciesFlow.value as CreateInvoiceObject).run {
            // The draft receiver supplies products, hasSign and hasStamp, while state and tracker
            // come from deps.
            deps.run {
                tracker.trackEvent(
                    AnalyticsEvent.InvoiceEvents.InvoiceEvent4(
                        name = "Invoices.create.confirm"
                    ).apply {
                        // sign_params follows the draft flags. hasSign true with hasStamp false
                        // gives a one-element list with the lowercased signature value; both false
                        // gives null.
                        attributes = mapOf(
                            "\$event_trigger" to EventTrigger.INTERACTION.value,
                            "scenario" to state.createScenario?.value,
                            "new_button_position" to state.buttonPosition?.value,
                            "cached" to state.optionalFlag,
                            "invoices_products" to products.size,
                            "repeat" to state.isFromExistingSource,
                            "sign_params" to listOfNotNull(
                                InvoicesSignatureType.SIGNATURE.value.takeIf { hasSign },
                                InvoicesSignatureType.STAMP.value.takeIf { hasStamp }).ifEmpty { null }?.map { it.lowercase() },
                            "scenario_id" to state.scenarioId
                        )
                    })
                // An attribute-less create-view event is sent after the confirm event, in that
                // order.
                tracker.track(AnalyticsEvent.InvoiceEvents.InvoicesCreateView())
            }
        }
    }

    override fun showSuccess() {
        deps.run {
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent23(
                    name = "Invoices.products.close"
                ).apply {
                    // invoices_products is the count stored by onPause and is null if that has not
                    // run; available_products is the count stored by showCount.
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.INTERACTION.value,
                        "scenario" to state.createScenario?.value,
                        "invoices_products" to state.productsCount,
                        "available_products" to state.availableProducts,
                        "scenario_id" to state.scenarioId
                    )
                })
        }
    }

    override fun setSubmitButtonEnabled(enabled: Boolean) {
        deps.run {
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent28(
                name = "Invoices.signature.add.success"
            ).apply {
                // The type comes from InvoicesSignatureType.fromBoolean, the same mapping that
                // setProgressVisible and both signature-delete callbacks use.
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "type" to InvoicesSignatureType.fromBoolean(enabled).value,
                    "scenario_id" to state.scenarioId
                )
            })
        }
    }

    override fun showDialog() {
        (repository.currenciesFlow.value as CreateInvoiceObject).run {
            deps.run {
                tracker.trackEvent(
                    AnalyticsEvent.InvoiceEvents.InvoiceEvent6(
                        name = "Invoices.create.products.delete"
                    ).apply {
                        // products.size is read from the draft at call time rather than from
                        // state.productsCount, unlike the products-screen events.
                        attributes = mapOf(
                            "\$event_trigger" to EventTrigger.INTERACTION.value,
                            "repeat" to state.isFromExistingSource,
                            "scenario" to state.createScenario?.value,
                            "invoices_products" to products.size,
                            "new_button_position" to state.buttonPosition?.value,
                            "cached" to state.optionalFlag,
                            "scenario_id" to state.scenarioId
                        )
                    })
            }
        }
    }

    override fun clearFields() {
        (repository.currenciesFlow.value as CreateInvoiceObject).run {
            deps.run {
                tracker.trackEvent(
                    AnalyticsEvent.InvoiceEvents.InvoiceEvent7(
                        name = "Invoices.create.products.delete.restore"
                    ).apply {
                        // Same attributes as showDialog; only the event name differs.
                        attributes = mapOf(
                            "\$event_trigger" to EventTrigger.INTERACTION.value,
                            "repeat" to state.isFromExistingSource,
                            "scenario" to state.createScenario?.value,
                            "invoices_products" to products.size,
                            "new_button_position" to state.buttonPosition?.value,
                            "cached" to state.optionalFlag,
                            "scenario_id" to state.scenarioId
                        )
                    })
            }
        }
    }

    override fun showCount(count: Int) {
        deps.run {
            // Stored first, so both the attribute below and a later showSuccess report this count.
            state.availableProducts = count
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent25(
                    name = "Invoices.products.view"
                ).apply {
                    // A missing productsCount is sent as 0 here, whereas showSuccess and
                    // showKeyboard send it as null.
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                        "scenario" to state.createScenario?.value,
                        "invoices_products" to (state.productsCount ?: 0),
                        "available_products" to state.availableProducts,
                        "scenario_id" to state.scenarioId
                    )
                })
        }
    }

    override fun setProgressVisible(enabled: Boolean) {
        deps.run {
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent27(
                name = "Invoices.signature.add"
            ).apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "type" to InvoicesSignatureType.fromBoolean(enabled).value,
                    "scenario_id" to state.scenarioId
                )
            })
        }
    }

    override fun showHeader() {
        val templates = repository.templatesFlow as MutableStateFlow<Signatures?>
        deps.run {
            // ADD when the templates have neither a signature nor a stamp, which includes a null
            // template value, and EDIT when either exists. hideLoading and onSignatureClose later
            // report the stored value.
            state.signatureState =
                if (templates.value?.signature == null &&
                    templates.value?.stamp == null
                ) {
                    InvoicesSignatureState.ADD
                } else {
                    InvoicesSignatureState.EDIT
                }

            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent8(
                name = "Invoices.create.signature"
            ).apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "scenario" to state.createScenario?.value,
                    "repeat" to state.isFromExistingSource,
                    "state" to state.signatureState?.value,
                    "new_button_position" to state.buttonPosition?.value,
                    "scenario_id" to state.scenarioId,
                    "cached" to state.optionalFlag
                )
            })
        }
    }

    override fun showKeyboard() {
        deps.run {
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent24(
                name = "Invoices.products.create.add"
            ).apply {
                // state reports the last choice made in setErrorVisible, or null if that has not
                // run.
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "scenario" to state.createScenario?.value,
                    "invoices_products" to state.productsCount,
                    "state" to state.productsCreateState?.value,
                    "scenario_id" to state.scenarioId
                )
            })
            // An attribute-less products-create event follows the detailed one.
            tracker.track(AnalyticsEvent.InvoiceEvents.InvoicesProductsCreate())
        }
    }

    override fun hideKeyboard() {
        (repository.currenciesFlow.value as CreateInvoiceObject).run {
            // Computed before entering deps, so hasSign and hasStamp are read from the draft.
            val signParams = listOfNotNull(
                InvoicesSignatureType.SIGNATURE.value.takeIf { hasSign },
                InvoicesSignatureType.STAMP.value.takeIf { hasStamp })
            deps.run {
                tracker.run {
                    // EDIT_DOCUMENT_SETTINGS is set by showEditor. Every other create scenario,
                    // null included, yields AFTER_CREATE, which a later showInvoice reports.
                    state.documentViewScenario = if (deps.state.createScenario == InvoicesCreateScenario.EDIT_DOCUMENT_SETTINGS)
                        InvoicesDocumentScenario.AFTER_EDIT else InvoicesDocumentScenario.AFTER_CREATE
                    trackEvent(
                        AnalyticsEvent.InvoiceEvents.InvoiceEvent9(
                            name = "Invoices.create.success"
                        ).apply {
                            // This is the only event in this class that sets providers explicitly;
                            // all the others leave the event's default.
                            providers = ProviderSets.MIX_PANEL_AND_APP_METRICA
                            attributes = mapOf(
                                "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
                                "scenario" to state.createScenario?.value,
                                "new_button_position" to state.buttonPosition?.value,
                                "cached" to state.optionalFlag,
                                "invoices_products" to products.size,
                                "repeat" to state.isFromExistingSource,
                                "sign_params" to signParams.ifEmpty { null }?.map { it.lowercase() },
                                "scenario_id" to state.scenarioId
                            )
                        })
                    // As in hideList, an attribute-less create-view event follows the success
                    // event.
                    track(AnalyticsEvent.InvoiceEvents.InvoicesCreateView())
                }
            }
        }
    }

    override fun setErrorVisible(visible: Boolean) {
        deps.run {
            // visible true maps to CREATE_NEW and false to SELECT_EXISTED; the value is stored so
            // that showKeyboard reports it too.
            state.productsCreateState =
                if (visible) InvoicesCreateProductState.CREATE_NEW else InvoicesCreateProductState.SELECT_EXISTED
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoicesProductsCreate().apply {
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.INTERACTION.value,
                        "scenario" to state.createScenario?.value,
                        "invoices_products" to state.productsCount,
                        "state" to state.productsCreateState?.value,
                        "scenario_id" to state.scenarioId
                    )
                })
        }
    }

    override fun navigateNext() {
        deps.run {
            // All three origins are switched to the contragent list before the event is sent.
            state.scenario = InvoicesScenario.FROM_CONTRAGENT_LIST
            state.selectScenario = InvoicesSelectScenario.FROM_CONTRAGENT_LIST
            state.documentViewScenario = InvoicesDocumentScenario.FROM_CONTRAGENT_LIST
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent2(
                    name = "Invoices.contragent.view"
                ).apply {
                    // Reports the contragent origin stored earlier by showInvoice, showTitle,
                    // showSubtitle or showList, or null if none has run since the last clear.
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                        "scenario" to state.contragentScenario?.value,
                        "scenario_id" to state.scenarioId
                    )
                })
            // Cleared after the event so the origin is not reused. Because null is not
            // AFTER_DELETE, the next showSubtitle then sets FROM_INVOICES_LIST.
            state.contragentScenario = null
        }
    }

    override fun setSubmitEnabled() {
        deps.run {
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent17(
                name = "Invoices.document.settings.create_act"
            ).apply {
                // Although it sits inside apply, this assignment still runs before the event is
                // tracked, and it makes the next refresh() skip its settings-close event.
                state.flag = true
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "invoice_file_id" to state.documentFileId,
                    "scenario" to state.documentViewScenario?.value,
                    "sign_params" to state.signParams.ifEmpty { null }?.map{ it.lowercase() },
                    "scenario_id" to state.scenarioId
                )
            })
        }
    }

    override fun onSignatureDeleteRestore(enabled: Boolean) {
        deps.run {
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent31(
                name = "Invoices.signature.delete.restore"
            ).apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "type" to InvoicesSignatureType.fromBoolean(enabled).value,
                    "scenario_id" to state.scenarioId
                )
            })
        }
    }

    override fun onSignatureDelete(enabled: Boolean) {
        deps.run {
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent30(
                name = "Invoices.signature.delete"
            ).apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "type" to InvoicesSignatureType.fromBoolean(enabled).value,
                    "scenario_id" to state.scenarioId
                )
            })
        }
    }

    override fun onSignatureClose() {
        val templates = repository.templatesFlow as MutableStateFlow<Signatures?>
        deps.run {
            val types = listOfNotNull(
                if (templates.value?.signature != null)
                    InvoicesSignatureType.SIGNATURE.value else null,
                if (templates.value?.stamp != null)
                    InvoicesSignatureType.STAMP.value else null
            )
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent29("Invoices.signature.close").apply {
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.INTERACTION.value,
                        "state" to state.signatureState?.value,
                        "sign_params" to if (types.isNotEmpty()) types.map { it.lowercase() } else "[]",
                        "scenario_id" to state.scenarioId
                    )
                })
        }
    }

    override fun setChecked(enabled: Boolean?) {
        val hasNotEmptyInvoices = (repository.paymentFormsFlow.value as List<*>?).run { !isNullOrEmpty() }

        deps.run {
            // null means a brand-new invoice, true the contragent list and false the invoices
            // list.
            state.createScenario = when (enabled) {
                null -> InvoicesCreateScenario.NEW
                true -> InvoicesCreateScenario.FROM_CONTRAGENT_LIST
                false -> InvoicesCreateScenario.FROM_INVOICES
            }

            // Only NEW gets a position: TOP when invoices exist, BOT when none do. For example,
            // enabled = null with two payment forms gives TOP, and enabled = false gives null
            // whatever the list holds.
            val buttonPosition = when (if (state.createScenario == InvoicesCreateScenario.NEW) {
                hasNotEmptyInvoices
            } else {
                null
            }) {
                null -> null
                true -> InvoicesCreateButtonPosition.TOP
                false -> InvoicesCreateButtonPosition.BOT
            }

            state.buttonPosition = buttonPosition

            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent3(
                name = "Invoices.create"
            ).apply {
                // repeat is true for any non-null argument, so both list origins count as repeats
                // and only NEW does not.
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "has_any_invoices" to hasNotEmptyInvoices,
                    "new_button_position" to state.buttonPosition?.value,
                    "scenario" to state.createScenario?.value,
                    "repeat" to (enabled != null),
                    "scenario_id" to state.scenarioId
                )
            })
        }
    }

    override fun refresh() {
        deps.run {
            // Reads the flag, always clears it, and sends the settings-close event only if it was
            // false. After showEditor set it to true, the first refresh sends nothing and the
            // second one sends the event.
            state.flag.let {
                state.flag = false
                if (!it) {
                    tracker.trackEvent(
                        AnalyticsEvent.InvoiceEvents.InvoiceEvent16(
                        name = "Invoices.document.settings.close"
                    ).apply {
                        attributes = mapOf(
                            "\$event_trigger" to EventTrigger.INTERACTION.value,
                            "invoice_file_id" to state.documentFileId,
                            "scenario" to state.documentViewScenario?.value,
                            "sign_params" to state.signParams.ifEmpty { null }?.map{ it.lowercase() },
                            "scenario_id" to state.scenarioId
                        )
                    })
                }
            }
        }
    }

    override fun finish() {
        deps.run {
            // The act-view event carries only the stored file id and scenario id.
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent12(
                name = "Invoices.document.act.view"
            ).apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                    "invoice_file_id" to state.documentFileId,
                    "scenario_id" to state.scenarioId,
                )
            })
        }
    }

    /**
     * flag is not set here, so a refresh() after this event reports the settings close unless an
     * action in between set flag.
     */
    override fun showEmptyState() {
        deps.run {
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent15(
                name = "Invoices.document.settings"
            ).apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "invoice_file_id" to state.documentFileId,
                    "scenario" to state.documentViewScenario?.value,
                    "sign_params" to state.signParams.ifEmpty { null }?.map{ it.lowercase() },
                    "scenario_id" to state.scenarioId,
                )
            })
        }
    }

    override fun onStop() {
        deps.run {
            // Set before the event so that a later showInvoice reports AFTER_ACT_CLOSED; the close
            // event itself carries only the file and scenario ids.
            state.documentViewScenario = InvoicesDocumentScenario.AFTER_ACT_CLOSED
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent10(
                name = "Invoices.document.act.close"
            ).apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "invoice_file_id" to state.documentFileId,
                    "scenario_id" to state.scenarioId
                )
            })
        }
    }

    override fun showEditor() {
        deps.run {
            // Marks the create flow as editing, so hideKeyboard later reports AFTER_EDIT, and sets
            // flag so the next refresh() sends no close event.
            state.createScenario = InvoicesCreateScenario.EDIT_DOCUMENT_SETTINGS
            state.flag = true
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent19(
                name = "Invoices.document.settings.edit"
            ).apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "invoice_file_id" to state.documentFileId,
                    "scenario" to state.documentViewScenario?.value,
                    "sign_params" to state.signParams.ifEmpty { null }?.map { it.lowercase() },
                    "scenario_id" to state.scenarioId
                )
            })
        }
    }

    override fun dismissDialog() {
        deps.run {
            // Later create events report REPEAT_DOCUMENT_SETTINGS. Unlike the edit case, it makes
            // hideKeyboard choose AFTER_CREATE.
            state.createScenario = InvoicesCreateScenario.REPEAT_DOCUMENT_SETTINGS
            state.flag = true
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent20(name = "Invoices.document.settings.repeat").apply {
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.INTERACTION.value,
                        "invoice_file_id" to state.documentFileId,
                        "scenario" to state.documentViewScenario?.value,
                        "sign_params" to state.signParams.ifEmpty { null }?.map { it.lowercase() },
                        "scenario_id" to state.scenarioId
                    )
                })
        }
    }

    /**
     * The share event reuses the same document context as the settings events.
     */
    override fun navigateBack() {
        deps.run {
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent21(
                name = "Invoices.document.share"
            ).apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "invoice_file_id" to state.documentFileId,
                    "scenario" to state.documentViewScenario?.value,
                    "sign_params" to state.signParams.ifEmpty { null }?.map{ it.lowercase() },
                    "scenario_id" to state.scenarioId
                )
            })
        }
    }

    override fun onPause() {
        (repository.currenciesFlow.value as CreateInvoiceObject).run {
            deps.run {
                tracker.run {
                    // Stores the draft's product count, which showSuccess, showKeyboard,
                    // setErrorVisible and showCount then report.
                    state.productsCount = products.size
                    trackEvent(
                        AnalyticsEvent.InvoiceEvents.InvoiceEvent5(
                            name = "Invoices.create.products.add"
                        ).apply {
                            attributes = mapOf(
                                "\$event_trigger" to EventTrigger.INTERACTION.value,
                                "repeat" to state.isFromExistingSource,
                                "scenario" to state.createScenario?.value,
                                "invoices_products" to state.productsCount,
                                "new_button_position" to state.buttonPosition?.value,
                                "cached" to state.optionalFlag,
                                "scenario_id" to state.scenarioId
                            )
                        })
                }
            }
        }
    }

    override fun onResume() {
        deps.run {
            // Skipped after showList set AFTER_DELETE. The scenario stays AFTER_DELETE until
            // showInvoice, showTitle, showMessage or navigateNext overwrites it, so every onResume
            // in between sends nothing.
            if (state.scenario != InvoicesScenario.AFTER_DELETE) {
                tracker.trackEvent(
                    AnalyticsEvent.InvoiceEvents.InvoiceEvent13(
                    name = "Invoices.document.close"
                ).apply {
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.INTERACTION.value,
                        "invoice_file_id" to state.documentFileId,
                        "scenario" to state.documentViewScenario?.value,
                        "sign_params" to state.signParams.ifEmpty { null }?.map{ it.lowercase() },
                        "scenario_id" to state.scenarioId,
                    )
                })
            }
        }
    }

    override fun onStart() {
        deps.run {
            // Only updates the create scenario. No event is sent, so the value first appears on
            // the next create event.
            state.createScenario = InvoicesCreateScenario.CHECK_PARTNER
        }
    }

    /**
     * The act-share event uses the file id from the last invoice shown.
     */
    override fun showRetry() {
        deps.run {
            tracker.trackEvent(
                AnalyticsEvent.InvoiceEvents.InvoiceEvent11(
                name = "Invoices.document.act.share"
            ).apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "invoice_file_id" to state.documentFileId,
                    "scenario_id" to state.scenarioId,
                )
            })
        }
    }
}
