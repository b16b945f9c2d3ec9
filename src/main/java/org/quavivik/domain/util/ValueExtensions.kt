package org.quavivik.domain.util

/**
 * Accepts plain non-negative decimals such as "0", "12" and "3.50". Rejects "012", ".5", "5." and
 * "-1".
 */
private val doubleInputRegex = Regex("^(0|[1-9][0-9]*)(\\.[0-9]+)?$")

/**
 * Everything is lowercased first, so "JANUARY" and "january" both become "January".
 */
fun String.toCapital() = lowercase().replaceFirstChar { it.uppercaseChar() }
fun String.isScaleInputValid() = this.matches(doubleInputRegex)

/**
 * Converts the given integer to its alphabetic string representation.
 *
 * The conversion treats each decimal digit as a number between 0-9 and maps it to
 * a corresponding character in the lowercase English alphabet. The characters are
 * positioned starting from the ASCII value of 'a' (97):
 *
 * - 0 maps to 'a' (0 + 97 = 97)
 * - 1 maps to 'b' (1 + 97 = 98)
 * - 2 maps to 'c' (2 + 97 = 99)
 * - ...
 * - 9 maps to 'j' (9 + 97 = 106)
 *
 * The resulting string preserves the order of digits from the original number.
 * Negative numbers get a trailing 'z'.
 *
 */
fun Int.toAlphabeticString(): String {
    var num = this
    var result = ""

    if (num < 0) {
        result = "z"
        num = -num
    }

    // Zero never enters the loop and yields "". Int.MIN_VALUE stays negative after negation, so it
    // yields just "z".
    while (num > 0) {
        val digit = num % 10
        // Prepending keeps the digit order, so 205 gives "caf" and -12 gives "bcz".
        result = (digit + 97).toChar() + result
        num /= 10
    }
    return result
}
