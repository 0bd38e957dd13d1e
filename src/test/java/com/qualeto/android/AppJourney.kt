package com.qualeto.android

import androidx.core.content.FileProvider
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStub

/**
 * What the journeys share: Robolectric on a phone's screen (drawn natively, for the screenshots) with the
 * key store's shadow, the back-end stand-in started once a class, fresh file-share roots before each test
 * and the app closed after each test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
abstract class AppJourney {
    companion object {
        @BeforeClass @JvmStatic fun backend() { BackendStub.start(0) }
        @AfterClass @JvmStatic fun backendOff() { BackendStub.stop() }
    }

    // FileProvider keeps each authority's roots in a static map across tests; an earlier test may have
    // filled it with its own (now gone) data dir.
    @Before
    fun freshFileRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    @After
    fun tearDown() = AppStart.close()
}
