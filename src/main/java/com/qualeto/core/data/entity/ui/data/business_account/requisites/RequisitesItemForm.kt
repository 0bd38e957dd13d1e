/*
 * Requisites entry whose fields are all optional; hint is mutable and, being declared in the body,
 * is left out of equals and copy.
 */
package com.qualeto.core.data.entity.ui.data.business_account.requisites

data class RequisitesItemForm(
    val name: String? = null, val value: String? = null,
    val leftCaption: String? = null, val rightCaption: String? = null, val index: Int? = null
) : IRequisitesItem {
    var hint: String? = null
}
