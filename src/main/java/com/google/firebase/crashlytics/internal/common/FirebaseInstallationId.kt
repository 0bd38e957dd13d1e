/*
 * Holds a nullable installation ID and a nullable auth token as one value with generated equality.
 */
package com.google.firebase.crashlytics.internal.common

data class FirebaseInstallationId(val fid: String?, val authToken: String?)
