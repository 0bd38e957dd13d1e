/*
 * Works like InflaterFromGroup: it casts the argument to ViewGroup and returns LayoutInflater.from
 * its context, through a shared INSTANCE.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup
import app.functions.Func1
import kotlin.jvm.internal.Lambda

public class InflaterFromGroupAlt(arity: Int) : Lambda<Any?>(arity), Func1 {
	override fun invoke(o: Any?): Any?
		{
			return LayoutInflater.from((o as ViewGroup).context)
		}

	companion object {
		@JvmField
		val INSTANCE = InflaterFromGroupAlt(1)
	}
}
