/*
 * Names three account selection modes; the constants carry no extra data.
 */
package com.qualeto.android.domain.entity.selection

enum class AccountSelectionType {
    FROM,
    TO,
    ALL;
}
