/*
 * Pairs the two product-selection states with the snake_case strings held in value.
 */
package com.qualeto.android.core.analytics

enum class InvoicesCreateProductState(val value: String) {
    SELECT_EXISTED("select_existed"),
    CREATE_NEW("create_new");

    companion object
}
