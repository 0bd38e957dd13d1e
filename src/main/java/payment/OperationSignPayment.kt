package payment

import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.payment.SignPayment
import java.util.UUID

/**
 * The requisites read from a scanned receipt as the payment the client signs: the receipt's
 * partner becomes the receiver; each signing gets a new intent id.
 */
fun Operation.toSignPayment() = SignPayment(
    amount = amount, currency = currency, dstAccount = partnerAccNum, dstBic = partnerBankBic,
    dstInn = partnerInn, dstKpp = partnerKpp, dstName = partnerName, paymentType = paymentType,
    purpose = purpose, srcAccount = accountNumber, typeOfIncome = typeOfIncome, kbk = kbk, okato = okato,
    reason = reason, taxDate = taxDate, taxNumber = taxNumber, taxPayerStatus = taxPayerStatus,
    taxPeriod = taxPeriod, forThirdPerson = forThirdPerson, srcInn = srcInn, srcKpp = srcKpp,
    intentId = UUID.randomUUID().toString(),
)
