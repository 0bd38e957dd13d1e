/*
 * Three plural forms, One, Few and Other, for choosing a word form.
 */
package com.qualeto.core.data.entity.ui.enums

enum class Plural {
    One,
    Few,
    Other
}
