package text.scanner

import em.TextSource

/**
 * Абстракция для перемещения по тексту посимвольно;
 *
 * @property text исходный текст;
 */
open class TextCursor(val text: TextSource) {

    /**
     * Текущая позиция курсора обхода.
     */
    var position: Int = 0

    /**
     * Проверка доступности следующего символа.
     *
     * @return `true`, если следующий символ доступен.
     */
    open fun hasMore(): Boolean {
        // Inclusive allows the position to equal length, one step past the last character.
        // Exclusive stops at length - 1.
        return when (text.kind) {
            is TextSource.RangeKind.Exclusive ->
                position < text.length
            is TextSource.RangeKind.Inclusive ->
                position <= text.length ||
                        position == 0 && text.length == 0
        }
    }

    /**
     * Возвращает очередной доступный символ или `null`, если текст закончился.
     */
    fun nextChar(): Char? {
        // Bounded by the underlying string's length rather than the text.length used by hasMore.
        // At the end it returns null and leaves position unchanged.
        return if (position < text.text.length) {
            val char = text.text.toCharArray().get(position)
            position++
            char
        } else {
            null
        }
    }
}
