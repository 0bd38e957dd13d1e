/*
 * Declares the five display and state properties each Service subclass must implement.
 */
package com.qualeto.android.domain.entity.services

abstract class ServiceSummary {
    abstract val role: Service.Role
    abstract val title: String?
    abstract val description: String?
    abstract val enabled: Boolean
    abstract val visible: Boolean
}
