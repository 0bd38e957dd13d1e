/*
 * Builds one kind of object per variant for a caller that supplies the two loosely typed
 * arguments: view bindings inflated from layout resources, the Room database, Retrofit service
 * interfaces, an interactor, and a payment SDK object. The scope-based variants resolve each
 * dependency with Scope.get at the moment they are built. Each call creates a fresh instance;
 * nothing is cached here.
 */
package app.dispatch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.Room

import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.data.db.provider.HiceDatabase
import com.squareup.moshi.Moshi

import app.api.AuthApi
import app.api.LoansApi
import app.bank.api.ChatApi
import binding.TextViewBinding
import app.binding.list.CryptoItemHolder
import app.binding2.ConstraintBinding
import app.converter.CompanyListConverters
import app.db.migrations.DatabaseMigrations
import app.exchange.controls.AdditionalAccountsInteractor
import app.flow.TextPairBinding
import app.samsungpay.ipc.PartnerPayload
import org.koin.core.scope.Scope

/**
 * variant decides what is built and how p1 and p2 are read. Variants 0, 1, 6 and 7 take a
 * LayoutInflater and a parent ViewGroup. All others take a Scope to resolve dependencies from and
 * ignore p2.
 */
class FactoryLambda(val variant: Int) : (Any?, Any?) -> Any? {
	/**
	 * The else branch serves variant 8 and every other value not listed.
	 */
	override operator fun invoke(p1: Any?, p2: Any?): Any? {
		return when (this.variant) {
			0 -> {
				// With attachToRoot false the inflated root is returned unattached, so the caller
				// adds it to the parent; a null result throws NullPointerException with the
				// message "rootView".
				val view: View? = (p1 as LayoutInflater).inflate(2131558873, p2 as ViewGroup?, false)
				if (view == null) {
					throw NullPointerException("rootView")
				}
				// The root is itself the MaterialTextView, so it is passed as both the root and
				// the text view of the binding.
				val textView = view as MaterialTextView
				TextPairBinding(textView, textView)
			}

			1 -> {
				val view: View? = (p1 as LayoutInflater).inflate(2131558857, p2 as ViewGroup?, false)
				if (view == null) {
					throw NullPointerException("rootView")
				}
				ConstraintBinding(view as ConstraintLayout)
			}

			2 -> {
				p1 as Scope
				val context = p1.get(Context::class, null, null) as Context
				val moshi = p1.get(Moshi::class, null, null) as Moshi
				// Every call creates a new builder and a new database instance with the fixed file
				// name "hice_db".
				val builder = Room.databaseBuilder(context, HiceDatabase::class.java, "hice_db")
				val hiceConverters = CompanyListConverters(moshi)
				// The type converter shares the Moshi instance resolved from the same scope.
				builder.addTypeConverter(hiceConverters)
				// No migration required; a downgrade is allowed to recreate the database.
				builder.fallbackToDestructiveMigration(false)
				// Each migration moves the schema one version forward, chaining from 49 to 71.
				builder.addMigrations(
					DatabaseMigrations.MIGRATION_49_50,
					DatabaseMigrations.MIGRATION_50_51,
					DatabaseMigrations.MIGRATION_51_52,
					DatabaseMigrations.MIGRATION_52_53,
					DatabaseMigrations.MIGRATION_53_54,
					DatabaseMigrations.MIGRATION_54_55,
					DatabaseMigrations.MIGRATION_55_56,
					DatabaseMigrations.MIGRATION_56_57,
					DatabaseMigrations.MIGRATION_57_58,
					DatabaseMigrations.MIGRATION_58_59,
					DatabaseMigrations.MIGRATION_59_60,
					DatabaseMigrations.MIGRATION_60_61,
					DatabaseMigrations.MIGRATION_61_62,
					DatabaseMigrations.MIGRATION_62_63,
					DatabaseMigrations.MIGRATION_63_64,
					DatabaseMigrations.MIGRATION_64_65,
					DatabaseMigrations.MIGRATION_65_66,
					DatabaseMigrations.MIGRATION_66_67,
					DatabaseMigrations.MIGRATION_67_68,
					DatabaseMigrations.MIGRATION_68_69,
					DatabaseMigrations.MIGRATION_69_70,
					DatabaseMigrations.MIGRATION_70_71
				)
				builder.build()
			}

			3 -> {
				p1 as Scope
				val networkComponent = p1.get(retrofit2.Retrofit::class, null, null) as retrofit2.Retrofit
				// Retrofit builds a runtime implementation of the interface from the scope's
				// shared Retrofit instance.
				networkComponent.create(LoansApi::class.java) as LoansApi
			}

			4 -> {
				p1 as Scope
				val networkComponent = p1.get(retrofit2.Retrofit::class, null, null) as retrofit2.Retrofit
				networkComponent.create(AuthApi::class.java) as AuthApi
			}

			5 -> {
				p1 as Scope
				val chatApi = p1.get(ChatApi::class, null, null) as ChatApi
				AdditionalAccountsInteractor(chatApi)
			}

			6 -> {
				// Unlike variants 0, 1 and 7, p2 is cast to a non-null ViewGroup here, so a null
				// parent throws.
				CryptoItemHolder.inflate(p1 as LayoutInflater, p2 as ViewGroup)
			}

			7 -> {
				val view: View? = (p1 as LayoutInflater).inflate(2131558821, p2 as ViewGroup?, false)
				if (view == null) {
					throw NullPointerException("rootView")
				}
				TextViewBinding(view as MaterialTextView)
			}

			else -> {
				p1 as Scope
				val context = p1.get(Context::class, null, null) as Context
				val partnerPayload = p1.get(PartnerPayload::class, null, null) as PartnerPayload
				val payload = com.samsung.android.sdk.samsungpay.v2.e_2(context, partnerPayload, "com.samsung.android.spay")
				// The static field is assigned after the payload object is built, and again on
				// every call.
				com.samsung.android.sdk.samsungpay.v2.f_2.g = "SPAYSDK:SamsungPay"
				payload
			}
		}
	}
}
