package app.logging

object MinLevelFilter : (Int) -> Boolean {
    override fun invoke(level: Int): Boolean {
        // Android priorities rise with severity, so this admits the threshold level and above.
        return level >= h3.a_2.a_6.g()
    }
}
