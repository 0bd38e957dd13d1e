package format

import java.text.NumberFormat
import java.util.Locale

/** A whole amount in roubles with its thousands grouped, as the crypto limits show spent and total. */
fun formatAmount(amount: Long): String = NumberFormat.getIntegerInstance(Locale("ru")).format(amount) + " ₽"
