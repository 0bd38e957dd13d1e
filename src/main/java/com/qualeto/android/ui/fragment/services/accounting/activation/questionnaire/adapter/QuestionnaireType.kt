/*
 * Lists the seven questionnaire kinds as plain constants with no data or behavior.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.questionnaire.adapter

enum class QuestionnaireType {
	USN,
	EMPLOYEES,
	ACQUIRING,
	CURRENCY_OPERATIONS,
	PATENT,
	TAXES,
	INCOME
}
