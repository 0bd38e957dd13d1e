/*
 * Groups managers with shared schedule text, a chat flag and optional contact handles; a null
 * field means no value was given.
 */
package app.advisor

data class ManagerGroup (
        val days: String?,
        val time: String?,
        val managers: List<Manager>,
        val chatEnabled : Boolean,
        val phone: String?,
        val whatsappPhone: String?,
        val telegramLogin: String?
) {

    /**
     * Returns a new group with the given list and every other field carried over; the receiver is
     * left unchanged.
     */
    fun withManagers(managers: ArrayList<Manager>): ManagerGroup {
        return ManagerGroup(days = days, time = time, managers = managers, chatEnabled = chatEnabled, phone = phone, whatsappPhone = whatsappPhone, telegramLogin = telegramLogin)
    }
}
