package app.crypto.repository

import com.qualeto.android.domain.entity.crypto.CryptoOperation

class CryptoCurrencyRepositoryImpl() {
    // Orders operations by date, newest first
    class OperationDateComparator : Comparator<CryptoOperation> {
        override fun compare(first: CryptoOperation, second: CryptoOperation): Int {
            // compareValues sorts null before non-null, so with the arguments swapped, operations
            // without a date go last.
            return compareValues(second.operation?.date, first.operation?.date)
        }
    }
}
