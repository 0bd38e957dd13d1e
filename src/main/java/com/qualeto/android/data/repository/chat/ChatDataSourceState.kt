/*
 * Enumerates the loading, success, error and empty states a chat data source can report.
 */
package com.qualeto.android.data.repository.chat

enum class ChatDataSourceState {
    FIRST_LOADING,

    BEFORE_LOADING,

    AFTER_LOADING,

    FINISH,

    FIRST_INIT,

    SUCCESS_FIRST,

    SUCCESS_FIRST_PAGE_NEW_MESSAGES,

    SUCCESS,

    ERROR_FIRST_LOADING,

    ERROR,

    EMPTY
}
