package details

import app.bankdetails.BankDetails
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.sbp.Detail

/**
 * The SBP recipient of a past transfer, for repeating it: the recipient's bank (the SBP member id,
 * name and icon recorded on the operation) and phone. The phone of the operation wins over the
 * partner's phone, as when the repeat is offered.
 */
fun Operation.toDetail(): Detail = Detail(
    bankDetails = BankDetails(
        bankIcon = displayedIcon,
        id = sbpBankId,
        name = partnerBankName,
        phoneNumber = phoneNumber ?: partnerPhone,
        minAmount = null,
    ),
    recipientPam = partnerName,
    isDefault = false,
)
