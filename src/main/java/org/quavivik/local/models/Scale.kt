/*
 * Turns a raw scale byte packet into a gram weight: handle picks which bytes hold the high byte,
 * low byte and sign by scale name, combines the first two into a magnitude and negates it when the
 * sign is zero.
 */
package org.quavivik.local.models

data class Scale(
    var weight: Double,
    var multiplier: Int = 0,
    var type: String,

) {
    companion object {
        fun handle(data: ByteArray, scaleName: String?): Scale {
            val signByte: Byte; val highByte: Byte; val lowByte: Byte
            // Packets need at least five bytes for "Kitchen Scale" and six otherwise; shorter
            // arrays throw ArrayIndexOutOfBoundsException.
            if (scaleName == "Kitchen Scale") {
                highByte = data[4]; lowByte = data[3]
                signByte = if (data[2] == 0.toByte()) 1 else 0
            } else {
                highByte = data[4]; lowByte = data[5]
                signByte = data[3]
            }
            val high = highByte.toInt()
            val low = lowByte.toInt()
            val sign = signByte.toInt()

            // Bytes are signed, so a low byte above 127 arrives negative and the last branch adds
            // 256 back: high 1, low -56 gives 2*256-56 = 456, the same as 256+200.
            val magnitude = when {
                low > 0  -> high*256 + low
                low >= 0 -> high*256
                else     -> (high+1)*256 + low
            }

            // When sign is zero the weight is negated. For "Kitchen Scale" that means data[2] was
            // non-zero.
            return Scale(
                weight = (if (sign == 0) -magnitude else magnitude).toDouble(),
                multiplier = high,
                type = "g"
            )
        }

        /**
         * Maps unit codes 0 to 3 to their labels and falls back to "g" for any other code.
         */
        private fun handleType(t: Int): String =
            when (t) {
                0 -> "g"
                1 -> "lb oz"
                2 -> "ml"
                3 -> "fl oz"
                else -> "g"
            }
    }
}
