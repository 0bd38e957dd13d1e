package spacing

import com.qualeto.android.domain.entity.services.peltaria.Link

/**
 * Which rows the links list's compact row takes: links (the full row's delegate, added first,
 * takes them before it).
 */
class SpacingProvider : (Any?, List<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean = item is Link
}
