/*
 * A Robolectric test hosts SnilsFragment in a bare AppCompatActivity. Koin serves it an inert
 * AccountingInteractor and an AnalyticsTracker backed by a recorder. The test types a SNILS with a
 * wrong control number, then a right one. Each time it checks the field's error, the button's
 * state and the form passed in the fragment's arguments.
 */
package com.qualeto.android.accounting

import analytics.AnalyticsTracker
import analytics3.PeltariaEmployeeTracker
import analytics3.PropertiesHolder
import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import app.network.StandInClients
import app.peltaria.AccountingInteractor
import com.qualeto.android.R
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.ui.fragment.services.accounting.activation.snils.SnilsFragment
import databinding.FragmentSnilsBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Area 18: the SNILS screen accepts a number only when its control number matches. */
@RunWith(RobolectricTestRunner::class)
class SnilsScreenTest {

    @After
    fun stop() {
        // No BackendStub is started here, so only Koin needs tearing down.
        stopKoin()
    }

    @Test
    fun wrongControlNumberIsRefused() {
        val sender = HomeStandIn.Recorder(app.analytics.AnalyticsTracker::class.java).view
        startKoin {
            modules(module {
                single { StandInClients.inert(AccountingInteractor::class.java) }
                single { AnalyticsTracker(sender, PeltariaEmployeeTracker(sender), PropertiesHolder(sender)) }
            })
        }
        // The form starts empty. The test later reads snils from this same object.
        val form = ApplicationForm()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SnilsFragment().apply { arguments = Bundle().apply { putParcelable("application_form", form) } }
        // commitNow adds the fragment at once, so its view and binding exist on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding as FragmentSnilsBinding
        binding.fieldSnils.requestFocus()

        // 112-233-445: weighted sum 95, so 96 is a wrong control number.
        binding.fieldSnils.setText("11223344596")
        assertEquals(activity.getString(R.string.app_snils_input_error), binding.snilsInputLayout.error?.toString())
        assertFalse(binding.buttonFirst.isEnabled)

        // For 112-233-445 the weights run 9 down to 1: 1·9+1·8+2·7+2·6+3·5+3·4+4·3+4·2+5·1=95.
        // Since 95 is under 100, it is the control number itself.
        binding.fieldSnils.setText("11223344595")
        assertEquals("112-233-445 95", binding.fieldSnils.text.toString())
        assertTrue(binding.buttonFirst.isEnabled)
        assertEquals("11223344595", form.snils)
    }
}
