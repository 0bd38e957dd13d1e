/*
 * Requisites entry with a fixed title and a mutable value that starts as null.
 */
package com.qualeto.core.data.entity.ui.data.business_account.requisites

data class RequisitesInput(val title: String) : IRequisitesItem {
    var value: String? = null
}
