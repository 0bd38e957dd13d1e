/*
 * Orders edit texts by their Int tags, with null tags first.
 */
package app.ui.listeners

import android.widget.EditText

public class TagComparator<T> : Comparator<EditText> {

    override fun compare(o1: EditText, o2: EditText): Int = compareValues(o1.tag as Int?, o2.tag as Int?)
}
