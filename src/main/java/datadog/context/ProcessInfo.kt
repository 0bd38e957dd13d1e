/*
 * Value holder for a process importance level and a main-process flag, with equals, hashCode and
 * toString written out by hand over both fields.
 */
package datadog.context

class ProcessInfo(
    val processImportance: Int,
    val isMainProcess: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProcessInfo) return false
        if (isMainProcess != other.isMainProcess) return false
        return processImportance == other.processImportance
    }

    /**
     * Both fields feed the hash, so equal objects always hash alike; for example, (true, 100)
     * gives 1 * 31 + 100 = 131.
     */
    override fun hashCode(): Int {
        return (if (isMainProcess) 1 else 0) * 31 + processImportance
    }

    override fun toString(): String {
        return "ProcessInfo(isMainProcess=$isMainProcess, processImportance=$processImportance)"
    }
}
