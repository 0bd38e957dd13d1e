/*
 * Three integration parameters, login, password and server link, each named by a string value.
 */
package com.qualeto.android.core.analytics

enum class IntegrationActionParams(val value: String) {
    LOGIN("login"),
    PASSWORD("password"),
    SERVER_LINK("server_link")
}
