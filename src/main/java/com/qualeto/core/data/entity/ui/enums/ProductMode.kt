/*
 * Two product modes, NEW or CHANGE, with nothing else defined.
 */
package com.qualeto.core.data.entity.ui.enums

enum class ProductMode {
    NEW, CHANGE
}
