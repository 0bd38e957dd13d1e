package password

import java.security.SecureRandom
import kotlin.random.asKotlinRandom

/**
 * Генератор случайных паролей
 */
class PasswordGenerator : StringSource {
    /**
     * The lowercase set leaves out i, l and o, so the uppercase set built from it leaves out I, L
     * and O.
     */
    val lowercaseLetters = "abcdefghjkmnpqrstuvwxyz".toCharArray()
    /**
     * Digits leave out 0 and 1.
     */
    val digits = "23456789".toCharArray()
    val symbols = "!#\$%&*+-=?@^_".toCharArray()
    /**
     * 23 lowercase + 23 uppercase + 8 digits + 13 symbols = 67 characters.
     */
    val allCharacters = ArrayList<Char>().apply {
        addAll(lowercaseLetters.toList())
        addAll(lowercaseLetters.map { it.uppercaseChar() })
        addAll(digits.toList())
        addAll(symbols.toList())
    }

    // Криптографически стойкий источник случайности для паролей
    private val random = SecureRandom().asKotlinRandom()

    /**
     * Генерирует пароль из 12 символов
     *
     * Пароль содержит:
     *   1) Строчные и заглавные латинские буквы.
     *   2) Цифры.
     *   3) Спецсимволы.
     *
     * @return Пароль
     */
    override operator fun invoke(): String {
        // Two characters from each class come first, then four from the full set. The shuffle
        // afterwards removes this grouping from the result.
        val password = ArrayList<Char>()
        // Первые два значения — только строчные буквы
        password.add(lowercaseLetters.random(random))
        password.add(lowercaseLetters.random(random))
        // Следующие два символа — заглавные буквы
        password.add(lowercaseLetters.random(random).uppercaseChar())
        password.add(lowercaseLetters.random(random).uppercaseChar())
        // Два случайных символа — цифры
        password.add(digits.random(random))
        password.add(digits.random(random))
        // Два случайных символа — спецсимволы
        password.add(symbols.random(random))
        password.add(symbols.random(random))
        // Четыре случайных символа из всех
        password.add(allCharacters.random(random))
        password.add(allCharacters.random(random))
        password.add(allCharacters.random(random))
        password.add(allCharacters.random(random))
        // Обеспечение разнообразия символов
        ensureCharacterVariety(password)
        // Перемешивание символов
        password.shuffle(random)
        // Преобразование массива символов в строку
        return password.joinToString("")
    }

    /**
     * Обеспечение разнообразия символов: повторяющиеся символы удаляются и заменяются новыми
     */
    fun ensureCharacterVariety(password: ArrayList<Char>) {
        // Groups equal characters. The keys kept below are the characters seen more than once, and
        // each loses one occurrence.
        val counts = password.groupBy { it }
        val uniqueCharacters = counts.filter { it.value.size > 1 }.keys
        // This is the same list object as password, so every removal and addition lands in the
        // caller's list.
        var updatedPassword = password
        uniqueCharacters.forEach { character ->
            updatedPassword.remove(updatedPassword.first { it == character })
        }

        // Если длина меньше 12, дополнить случайными значениями
        if (updatedPassword.size < 12) {
            // (size..12).count() is 13 - size, e.g. 3 passes for 10 characters. The size checks
            // stop growth at 12.
            repeat((updatedPassword.size..12).count()) {
                val uppercaseCount = updatedPassword.filter { it.isUpperCase() }.size
                if (uppercaseCount < 2) {
                    updatedPassword.add(lowercaseLetters.random(random).uppercaseChar())
                }
                if (updatedPassword.size < 12 && updatedPassword.filter { it in digits }.size < 2) {
                    updatedPassword.add(digits.random(random))
                }
                if (updatedPassword.size < 12 && updatedPassword.filter { it in symbols }.size < 2) {
                    updatedPassword.add(symbols.random(random))
                }
                if (updatedPassword.size < 12) {
                    updatedPassword.add(allCharacters.random(random))
                }
            }
            // Rechecks for repeats added by the top-up. It returns once removing repeats no longer
            // leaves fewer than 12 characters.
            ensureCharacterVariety(updatedPassword)
        }
    }
}
