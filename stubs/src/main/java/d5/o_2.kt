// Stand-in for an obfuscated play-services call builder (d5.o_2 in the decompiled sources; the
// tap-and-pay SDK it belongs to is not served by any registry): a holds what the call runs, d its
// method key; a() builds the call that a wallet client runs. Through the stand-in client no call
// reaches a wallet service.
package d5

import apicall.TaskCall

class o_2 {
    var a: Any? = null
    var d: Int = 0

    fun a(): TaskCall = TaskCall(a, d, null)

    companion object {
        fun a(): o_2 = o_2()
    }
}
