/*
 * Marker interface with no members; ItemList13, 16, 17 and 6 extend it.
 */
package com.qualeto.core.data.entity.ui.interfaces.item

interface ItemList
