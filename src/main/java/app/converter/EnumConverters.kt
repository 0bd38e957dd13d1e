/*
 * Maps the company and account enums to their constant names for storage and back, and stores chat
 * message statuses the same way. The parse functions upper-case the input before comparing, so a
 * name matches in any casing. Null or unknown input gives null instead of throwing.
 */
package app.converter

import com.qualeto.android.data.network.response.company.AccountType
import com.qualeto.android.data.network.response.company.BlockingSubType
import com.qualeto.android.data.network.response.company.BlockingType
import com.qualeto.android.data.network.response.company.OrganizationType
import com.qualeto.android.data.network.response.company.PaymentSystem
import com.qualeto.android.data.db.entity.chat.MessageStatus

/**
 * Converts between the company/account enums and their names.
 */
object EnumConverters {
  /**
   * Names are written unchanged, so a value written here reads back through the matching parse
   * function.
   */
  fun accountTypeName(type: AccountType?): String? = type?.name
  fun organizationTypeName(type: OrganizationType?): String? = type?.name

  /**
   * Example: input "abc" is compared as "ABC" against each constant in values() order, and the
   * first match wins.
   */
  fun parseAccountType(raw: String?): AccountType? =
    raw?.let { name -> AccountType.values().firstOrNull { it.name == name.uppercase() } }

  fun parseOrganizationType(raw: String?): OrganizationType? =
    raw?.let { name -> OrganizationType.values().firstOrNull { it.name == name.uppercase() } }

  fun parsePaymentSystem(raw: String?): PaymentSystem? =
    raw?.let { name -> PaymentSystem.values().firstOrNull { it.name == name.uppercase() } }

  fun parseBlockingType(raw: String?): BlockingType? =
    raw?.let { name -> BlockingType.values().firstOrNull { it.name == name.uppercase() } }

  fun parseBlockingSubType(raw: String?): BlockingSubType? =
    raw?.let { name -> BlockingSubType.values().firstOrNull { it.name == name.uppercase() } }

  /**
   * A chat message status is stored by constant name; an unknown name throws.
   */
  fun toStatus(status: MessageStatus): String = status.name
  /**
   * Unlike the parse functions, valueOf is case-sensitive and accepts no null, so the stored text
   * must equal a constant name exactly.
   */
  fun fromStatus(value: String): MessageStatus = MessageStatus.valueOf(value)
}
