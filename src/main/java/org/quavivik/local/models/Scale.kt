package org.quavivik.local.models

data class Scale(
    var weight: Double,
    var multiplier: Int = 0,
    var type: String,

) {
    companion object {
        /**
         * For "Kitchen Scale", data needs at least 5 bytes, otherwise 6, or indexing throws.
         */
        fun handle(data: ByteArray, scaleName: String?): Scale {
            val m: Byte; val w0: Byte; val w1: Byte
            if (scaleName == "Kitchen Scale") {
                w0 = data[4]; w1 = data[3]
                m = if (data[2] == 0.toByte()) 1 else 0
            } else {
                w0 = data[4]; w1 = data[5]
                m = data[3]
            }
            val high = w0.toInt()
            val low = w1.toInt()
            val mm = m.toInt()

            // Bytes are signed, so a negative low byte has 256 added back. For high 1 and low -56
            // (0xC8), (1+1)*256-56 = 456 = 1*256+200.
            val weight2 = when {
                low > 0  -> high*256 + low
                low >= 0 -> high*256
                else     -> (high+1)*256 + low
            }

            // When mm is zero the weight is negated. For "Kitchen Scale" that means data[2] was
            // non-zero.
            return Scale(
                weight = (if (mm == 0) -weight2 else weight2).toDouble(),
                multiplier = high,
                type = "g"
            )
        }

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
