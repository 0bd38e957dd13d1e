/*
 * Requisites entry that carries one information string and nothing else.
 */
package com.qualeto.core.data.entity.ui.data.business_account.requisites

data class RequisitesInformation(val information: String) : IRequisitesItem
