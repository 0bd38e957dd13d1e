/*
 * Single-method callback that receives a ClickEvent; as a fun interface it can be given as a
 * lambda.
 */
package app.notification

fun interface ClickListener {
    fun onClick(event: ClickEvent)
}
