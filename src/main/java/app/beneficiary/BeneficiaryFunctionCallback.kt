/*
 * Packs two unrelated single-argument actions into one function object, selected by kind. For kind
 * 0, owner must be a PaymentToBeneficiaryBinding and extra a PaymentToBeneficiaryFragment, and the
 * result is Unit. Any other kind checks an annotation against owner and extra and returns a
 * Boolean.
 */
package app.beneficiary

import app.flow.PaymentToBeneficiaryBinding
import app.ui.helpers.ViewHelper as ViewUtils
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.PaymentToBeneficiaryFragment
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType
import kotlin.reflect.jvm.internal.impl.types.x_2
import mo.J_2
import Vn.m_2

// kind выбирает выполняемое действие: 0 — смена фокуса поля суммы, иначе — проверка аннотации
class BeneficiaryFunctionCallback (
    private val kind: Int,
    private val owner: Any?,
    private val extra: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any =
        when (kind) {
            // p1 must be a Boolean, or the cast throws ClassCastException. On true the amount edit
            // text is focused through ViewUtils. The bottom buttons are refreshed in both cases,
            // with a null amountFocusFlag treated as false.
            0 -> {
                if (p1 as Boolean) ViewUtils.requestFocusAndShow(
                    (owner as PaymentToBeneficiaryBinding).amountInput.binding.editText, null, 3
                )
                val fragment = extra as PaymentToBeneficiaryFragment
                fragment.updateBottomButtons(fragment.amountFocusFlag ?: false)
                Unit
            }
            else -> {
                val context = owner as J_2
                val type = (extra as mo.b_2.a_2).a
                val annotation = p1 as Xn.b_2
                // The checks run in order and the first match wins. First, an f_2 whose b() holds.
                // Then, an io.f_2 whose h is set or whose context d is TYPE_PARAMETER_BOUNDS.
                // Finally, only for a non-null type passing Vn.k_2.G, a resolved target whose
                // a(false, …) list contains "TYPE".
                if (annotation is kotlin.reflect.jvm.internal.impl.load.java.descriptors.f_2 && annotation.b()) {
                    true
                } else if (annotation is io.f_2 &&
                    (annotation.h || context.d == AnnotationQualifierApplicabilityType.TYPE_PARAMETER_BOUNDS)) {
                    true
                } else if (type != null && Vn.k_2.G(type as x_2)) {
                    val resolver = context.e()
                    val target = resolver.c(annotation, m_2.a_2.t)
                    // A null target yields false without calling a on the resolver.
                    target != null && resolver.a(false, target).any { (it as String) == "TYPE" }
                } else {
                    false
                }
            }
        }
}
