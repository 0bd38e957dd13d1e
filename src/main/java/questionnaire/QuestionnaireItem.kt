/*
 * Holds the mutable state of one questionnaire row; the adapter changes answer, isExpanded and
 * isFirstInit in place.
 */
package questionnaire

import com.qualeto.android.ui.fragment.services.accounting.activation.questionnaire.adapter.QuestionnaireType

data class QuestionnaireItem(
    val type: QuestionnaireType,
    val title: String,
    val message: String? = null,
    var answer: Boolean?,
    val answerOptions: HashMap<Boolean, String>,
    var isExpanded: Boolean = false,
    var isFirstInit: Boolean = true,
)
