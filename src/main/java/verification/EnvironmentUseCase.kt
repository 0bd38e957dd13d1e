package verification

import com.qualeto.android.feature.home.fragment.deposit.environment.LandaRixLoadDataCoroutine

/**
 * The result is an untyped Any?, so its type is known only from the implementation.
 */
interface EnvironmentUseCase {
    fun invoke(params: LandaRixLoadDataCoroutine): Any?
}
