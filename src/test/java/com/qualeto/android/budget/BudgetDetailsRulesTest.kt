package com.qualeto.android.budget

import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.DetailsPresenter.Companion.isValidBudgetCode
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.DetailsPresenter.Companion.isValidPartnerAccount
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.DetailsPresenter.Companion.isValidPartnerCode
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The budget details step's field rules (DetailsPresenter): the UIN, the KBK and the OKTMO-like
 * code by the receiver's kind, "0" standing for a field left unfilled where the kind allows it.
 */
class BudgetDetailsRulesTest {
    @Test
    fun uinIsUnfilledOrOfFourTwentyOrTwentyFiveDigits() {
        assertTrue(isValidBudgetCode("0"))
        assertTrue(isValidBudgetCode("1881 0770 2512 3456 7890"))
        assertFalse(isValidBudgetCode("12345"))
    }

    @Test
    fun kbkIsRequiredForTaxAndCustomsOnly() {
        assertTrue(isValidPartnerAccount("18201061201010000510", PartnerType.TAX))
        assertFalse(isValidPartnerAccount("0", PartnerType.CUSTOMS))
        assertTrue(isValidPartnerAccount("0", PartnerType.OTHER))
    }

    @Test
    fun customsCodeIsEightDigitsNotAllZeros() {
        assertTrue(isValidPartnerCode("10702070", PartnerType.CUSTOMS))
        assertFalse(isValidPartnerCode("00000000", PartnerType.CUSTOMS))
        assertTrue(isValidPartnerCode("0", PartnerType.TAX))
        assertFalse(isValidPartnerCode("123", PartnerType.TAX))
    }
}
