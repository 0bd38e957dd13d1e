/*
 * Builds a Koin application from dataModule alone and checks that two lookups of each state holder
 * return the same instance. It also checks that the client state holder starts with a null state
 * value.
 */
package di

import app.invoicing.state.ScreenStates
import di.modules.dataModule
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.StateProvider

/** The screen state holders come from dataModule, one shared instance each. */
@RunWith(RobolectricTestRunner::class)
class KoinStateHoldersTest {

    @Test
    fun stateHoldersAreSharedSingles() {
        // koinApplication builds a standalone container that is not registered globally, so there
        // is nothing to stop afterwards and no clash with a global start.
        val koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(dataModule)
        }.koin
        assertSame(koin.get<StateProvider>(), koin.get<StateProvider>())
        assertSame(koin.get<ScreenStates>(), koin.get<ScreenStates>())
        assertSame(koin.get<app.state4.StateHolder>(), koin.get<app.state4.StateHolder>())
        // Two different StateHolder classes, in app.state and app.state4, which is why both are
        // written with their full package names.
        val clientState = koin.get<app.state.StateHolder>()
        assertSame(clientState, koin.get<app.state.StateHolder>())
        // The client details are empty until the first load.
        assertNull(clientState.state.value)
    }
}
