/*
 * Groups services into primary and secondary lists together with one account Status.
 */
package com.qualeto.android.domain.entity.services

class Services(
    val primaryServices: ArrayList<Service>,
    val secondaryServices: ArrayList<Service>,
    val status: Status
) {
    enum class Status {
        AVAILABLE, ACCOUNT_NOT_OPENED
    }
}
