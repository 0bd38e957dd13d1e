/*
 * Suspend action that applies a Partner as the invoice payer.
 */
package app.invoicing

import app.model2.Partner

interface PayerSetter {
    suspend operator fun invoke(payer: Partner)
}
