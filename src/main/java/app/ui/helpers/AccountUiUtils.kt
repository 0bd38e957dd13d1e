/*
 * Turns domain objects into UI values: a display title for a bank account, drawable resource ids
 * for operations and payment types, and whether an attached file can be previewed as an image or
 * video. The top-level extension functions hold the logic, and the AccountUiUtils object only
 * forwards to them as static calls.
 */
package app.ui.helpers

import android.content.Context
import android.net.Uri
import app.dispatch.MiscUtils
import app.text.StringUtils
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.operation.PaymentType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.extension.MediaTypes
import java.io.File
import app.util.MediaTypeResolver

/**
 * A null account or one without a name falls back to the same default string; when the card status
 * is BLOCKED, a space and a second resource string are appended after that name.
 */
fun BankAccount?.getTitle(context: Context): String =
    if (this?.cardDetails?.status === BankAccount.CardStatus.BLOCKED)
        StringUtils.join(this?.name ?: context.getString(2132018144), " ", context.getString(2132017182))
    else (this?.name ?: context.getString(2132018144))

/**
 * Several payment types share one icon id, and any type not listed here gets the id from the else
 * branch.
 */
fun Operation.getIcon(): Int =
    when (paymentType) {
        PaymentType.ACCOUNT_TO_CARD, PaymentType.CARD_TO_CARD, PaymentType.ME2ME -> 2131231369
        PaymentType.ATM -> 2131231318
        PaymentType.PURCHASE -> 2131231715
        PaymentType.COMMISSION -> 2131231598
        PaymentType.REQUISITES -> 2131231339
        PaymentType.REFUND -> 2131231312
        PaymentType.BETWEEN_ACCOUNTS, PaymentType.PERSONAL_IN_HICE -> 2131231523
        PaymentType.PHONE_TO_PHONE -> 2131231611
        PaymentType.CASHBACK -> 2131231377
        PaymentType.TAXES -> 2131231511
        else -> 2131231376
    }

/**
 * A null type, like any type other than the three listed groups, takes the else branch.
 */
fun getPaymentTypeIcon(type: PaymentType?): Int =
    when (type) {
        PaymentType.SBP_TB -> 2131231516
        PaymentType.ACCOUNT_TO_CARD, PaymentType.CARD_TO_CARD, PaymentType.ME2ME -> 2131231363
        PaymentType.PHONE_TO_PHONE            -> 2131231608
        else -> 2131231471
    }

/**
 * Previewable when the media type resolved from the file path starts with the image or video
 * prefix, or when the lowercased extension is a key in either mime-type table; a null path or
 * extension only fails its own check.
 */
fun getFileIsPreviewable(file: HiceFile, context: Context): Boolean {
  return (MediaTypeResolver.resolveMediaType(context, file.path?.let { Uri.fromFile(File(it)) })
      ?.type?.startsWith(MediaTypes.IMAGE.value) == true) ||
      (MediaTypeResolver.resolveMediaType(context, file.path?.let { Uri.fromFile(File(it)) })
          ?.type?.startsWith(MediaTypes.VIDEO.value) == true) ||
      MiscUtils.imageMimeTypes().containsKey(file.extension?.lowercase()) ||
      MiscUtils.videoMimeTypes().containsKey(file.extension?.lowercase())
}

/**
 * The same helpers in call form, AccountUiUtils.x(...).
 */
object AccountUiUtils {

    @JvmStatic
    fun getAccountTitle(account: BankAccount?, context: Context): String = account.getTitle(context)

    @JvmStatic
    fun getOperationIconRes(operation: Operation): Int = operation.getIcon()

    @JvmStatic
    fun getPaymentTypeIconRes(type: PaymentType?): Int = getPaymentTypeIcon(type)
}
