/*
 * Collects invoice-flow analytics state: a scenario id, a document file id, a list of sign params,
 * several scenario enums, a signature state and product counts. Two fields, optionalFlag and
 * buttonPosition, are gated on read by createScenario, so they surface only in the NEW create
 * flow. isFromExistingSource is recomputed from createScenario on each read. equals and hashCode
 * compare the same twelve stored fields. flag, optionalFlag and buttonPosition take no part in
 * equality, hashing or toString.
 */
package app.analytics.data

import com.qualeto.android.core.analytics.ContragentScenario
import com.qualeto.android.core.analytics.InvoicesCreateButtonPosition
import com.qualeto.android.core.analytics.InvoicesCreateProductState
import com.qualeto.android.core.analytics.InvoicesCreateScenario
import com.qualeto.android.core.analytics.InvoicesDocumentScenario
import com.qualeto.android.core.analytics.InvoicesScenario
import com.qualeto.android.core.analytics.InvoicesSelectScenario
import com.qualeto.android.core.analytics.InvoicesSignatureState

// Invoices analytics data
class InvoicesAnalyticsData {

    var scenarioId: String? = null
    var documentFileId: String? = null
    /**
     * Starts as an empty list rather than null, so equals and hashCode use it directly. List
     * equality is element-wise and order-sensitive, so the same params in another order make two
     * instances unequal.
     */
    var signParams: ArrayList<String> = ArrayList()
    var scenario: InvoicesScenario? = null
    var contragentScenario: ContragentScenario? = null
    var selectScenario: InvoicesSelectScenario? = null
    var documentViewScenario: InvoicesDocumentScenario? = null
    var createScenario: InvoicesCreateScenario? = null
    var signatureState: InvoicesSignatureState? = null
    /**
     * Changing this flag never changes equality, hashing or the toString output.
     */
    var flag: Boolean = false
    var optionalFlag: Boolean? = null
        get() {
            if (createScenario == InvoicesCreateScenario.NEW) {
                return field
            }
            return null
        }
    var buttonPosition: InvoicesCreateButtonPosition? = null
        get() {
            if (createScenario == InvoicesCreateScenario.NEW) {
                return field
            }
            return null
        }
    var productsCount: Int? = null
    var availableProducts: Int? = null
    var productsCreateState: InvoicesCreateProductState? = null

    /**
     * Recomputed on each read: true only for the three create scenarios below, and false for NEW,
     * any other value or null.
     */
    val isFromExistingSource: Boolean
        get() {
            return createScenario == InvoicesCreateScenario.REPEAT_DOCUMENT_SETTINGS ||
                createScenario == InvoicesCreateScenario.FROM_CONTRAGENT_LIST ||
                createScenario == InvoicesCreateScenario.FROM_INVOICES
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvoicesAnalyticsData) return false

        if (scenarioId != other.scenarioId) return false
        if (documentFileId != other.documentFileId) return false
        if (signParams != other.signParams) return false
        if (scenario != other.scenario) return false
        if (contragentScenario != other.contragentScenario) return false
        if (selectScenario != other.selectScenario) return false
        if (documentViewScenario != other.documentViewScenario) return false
        if (createScenario != other.createScenario) return false
        if (signatureState != other.signatureState) return false
        if (productsCount != other.productsCount) return false
        if (availableProducts != other.availableProducts) return false
        if (productsCreateState != other.productsCreateState) return false

        return true
    }

    /**
     * Each nullable field adds 0 when null, and the list adds its own element-based hash, so two
     * instances that differ only in flag still hash the same.
     */
    override fun hashCode(): Int {
        var result = scenarioId?.hashCode() ?: 0
        result = 31 * result + (documentFileId?.hashCode() ?: 0)
        result = 31 * result + signParams.hashCode()
        result = 31 * result + (scenario?.hashCode() ?: 0)
        result = 31 * result + (contragentScenario?.hashCode() ?: 0)
        result = 31 * result + (selectScenario?.hashCode() ?: 0)
        result = 31 * result + (documentViewScenario?.hashCode() ?: 0)
        result = 31 * result + (createScenario?.hashCode() ?: 0)
        result = 31 * result + (signatureState?.hashCode() ?: 0)
        result = 31 * result + (productsCount?.hashCode() ?: 0)
        result = 31 * result + (availableProducts?.hashCode() ?: 0)
        result = 31 * result + (productsCreateState?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InvoicesAnalyticsData(" +
            "scenarioId=" + scenarioId + ", " +
            "documentFileId=" + documentFileId + ", " +
            "signParams=" + signParams + ", " +
            "scenario=" + scenario + ", " +
            "contragentScenario=" + contragentScenario + ", " +
            "selectScenario=" + selectScenario + ", " +
            "documentViewScenario=" + documentViewScenario + ", " +
            "createScenario=" + createScenario + ", " +
            "signatureState=" + signatureState + ", " +
            "productsCount=" + productsCount + ", " +
            "availableProducts=" + availableProducts + ", " +
            "productsCreateState=" + productsCreateState + ")"
    }
}
