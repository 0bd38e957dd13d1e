/*
 * Page index holder: the CARD account type gives 1, and any other type or null gives 0.
 */
package com.qualeto.core.model.event

import com.qualeto.android.domain.entity.organization.AccountType

class HomePage(val index: Int) {
	constructor(type: AccountType?): this(index = if (type == AccountType.CARD) 1 else 0)
}
