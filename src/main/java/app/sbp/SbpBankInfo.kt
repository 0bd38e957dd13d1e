package app.sbp

/**
 * A bank in the SBP non-acceptance policy: active means transfers that bank asks for are taken
 * without confirmation. Settings screens copy it rather than change it in place.
 */
data class SbpBankInfo(
    val active: Boolean?,
    val icon: String?,
    val bankId: String?,
    val name: String?,
)
