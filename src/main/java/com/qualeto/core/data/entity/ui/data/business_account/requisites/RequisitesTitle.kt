/*
 * Requisites entry that holds only a title string.
 */
package com.qualeto.core.data.entity.ui.data.business_account.requisites

data class RequisitesTitle(val title: String) : IRequisitesItem
