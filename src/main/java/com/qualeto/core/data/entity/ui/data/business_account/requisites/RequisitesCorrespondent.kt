/*
 * Requisites entry holding a mutable checked flag and a nested list of entries.
 */
package com.qualeto.core.data.entity.ui.data.business_account.requisites

data class RequisitesCorrespondent(var checked: Boolean = false, val items: ArrayList<IRequisitesItem>) : IRequisitesItem
