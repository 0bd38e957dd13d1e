// Stand-in for com.onesignal.common.consistency.enums.IamFetchRywTokenKey, which is newer than the
// OneSignal release the registry serves (5.1.20 has no read-your-write consistency): the keys under
// which the in-app-message fetch keeps its read-your-write tokens (app/iam/FetchReadyCondition.kt).
package com.onesignal.common.consistency.enums

enum class IamFetchRywTokenKey {
    USER,
    SUBSCRIPTION,
}
