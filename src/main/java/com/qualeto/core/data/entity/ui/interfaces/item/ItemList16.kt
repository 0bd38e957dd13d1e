/*
 * Marker interface extending ItemList, adding no members of its own.
 */
package com.qualeto.core.data.entity.ui.interfaces.item

interface ItemList16 : ItemList
