/*
 * Marker type with no members that the requisites entry classes implement.
 */
package com.qualeto.core.data.entity.ui.data.business_account.requisites

interface IRequisitesItem
