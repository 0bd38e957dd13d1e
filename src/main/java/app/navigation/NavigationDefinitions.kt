package app.navigation

import activity.ActivityHolder
import app.navigation5.NavigatorImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The navigation definitions ModuleConfigurer registers: the holder of the current activity and
 * the navigator that works on it. Neither reads parameters.
 */
object NavigationDefinitions {

    /**
     * Builds an empty holder; the main activity sets its activity reference.
     */
    class ResetCityCoroutine(arity: Int) :
        Lambda<ActivityHolder>(arity), Function2<Scope, ParametersHolder, ActivityHolder> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): ActivityHolder = ActivityHolder()
    }

    /**
     * Builds the navigator over the ActivityHolder single.
     */
    class NavigatorFactory(arity: Int) :
        Lambda<NavigatorImpl>(arity), Function2<Scope, ParametersHolder, NavigatorImpl> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): NavigatorImpl =
            NavigatorImpl(scope.get(ActivityHolder::class, null, null))
    }
}
