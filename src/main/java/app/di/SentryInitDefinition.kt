/*
 * Koin definition that resolves the Application, ViewCallbacks, ClientDetailsRepository and Config
 * from the scope, hands them to a new N_2, then calls M_2.b with the application, that N_2 and a
 * new h_2. The ProfileStore it returns is built before that call and is never passed to it, so it
 * comes back as freshly constructed. The M_2.b call runs again each time the definition is
 * invoked.
 */
package app.di

import android.app.Application
import androidx.camera.core.impl.N_2
import app.data.ClientDetailsRepository
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import app.logging3.ProfileStore
import callbacks.ViewCallbacks
import com.qualeto.core.data.entity.common.Config
import io.sentry.android.core.M_2
import io.sentry.android.core.h_2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope as Scope2

class SentryInitDefinition(arity: Int) : Lambda<ProfileStore>(arity),
    Function2<Scope2, DefinitionParameters, ProfileStore> {
    override fun invoke(scope: Scope2, parameters: DefinitionParameters): ProfileStore {
        // All four lookups use no qualifier and no parameters and happen before anything is built,
        // so a missing binding makes scope.get fail before M_2.b can run.
        var application = scope.get(Application::class, null, null) as Application
        var viewCallbacks = scope.get(ViewCallbacks::class, null, null) as ViewCallbacks
        var clientDetailsRepository = scope.get(ClientDetailsRepository::class, null, null) as ClientDetailsRepository
        var config = scope.get(Config::class, null, null) as Config

        var sentryOptions = ProfileStore()

        var safetyEvaluator = N_2(
            config,
            viewCallbacks,
            application,
            clientDetailsRepository
        )
        var scopesProvider = h_2()

        M_2.b(
            application,
            safetyEvaluator,
            scopesProvider
        )

        return sentryOptions
    }
}
