// Stand-in for an obfuscated play-services API client type (common.api.b_2 in the decompiled
// sources, not part of the served play-services-base): a client that runs a built call,
// b(kind, call), and answers with a Task.
package com.google.android.gms.common.api

import com.google.android.gms.tasks.Task

interface b_2 {
    fun b(kind: Int, call: Any?): Task<Any?>
}
