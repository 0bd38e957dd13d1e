/*
 * A mutable bag of nullable Peltaria analytics fields: scenario enums for new, existing and main
 * merchants, the employee, merchant name, count, position, merchant action, a code and a comment.
 * There are no equality or toString overrides, so instances compare by identity. Nothing here ties
 * which fields must be set together, and every field starts as null.
 */
package app.analytics.data

import app.model.service.EmployeeData
import app.model3.Code
import com.qualeto.android.core.analytics.PeltariaMerchantAction
import com.qualeto.android.core.analytics.PeltariaScenario
import com.qualeto.android.core.analytics.PeltariaScenarioMainMerchant
import com.qualeto.android.core.analytics.PeltariaScenarioMerchant
import com.qualeto.android.core.analytics.PeltariaScenarioNewMerchant

// Peltaria analytics data
class PeltariaAnalyticsData {

    var peltariaScenario: PeltariaScenario? = null
    var newMerchant: PeltariaScenarioNewMerchant? = null
    var merchant: PeltariaScenarioMerchant? = null
    var mainMerchant: PeltariaScenarioMainMerchant? = null
    var employee: EmployeeData? = null
    var merchantName: String? = null
    var count: Int? = null
    var position: Int? = null
    var merchantAction: PeltariaMerchantAction? = null
    var code: Code? = null
    var comment: String? = null
}
