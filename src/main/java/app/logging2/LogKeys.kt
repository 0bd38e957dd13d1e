package app.logging2

import java.util.Collections

object LogKeys {

	init {
		Collections.singleton("log")
	}
}
