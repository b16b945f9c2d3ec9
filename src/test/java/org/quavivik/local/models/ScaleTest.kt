package org.quavivik.local.models

import org.junit.Assert.assertEquals
import org.junit.Test

class ScaleTest {

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    private fun weight(data: ByteArray, name: String?) = Scale.handle(data, name).weight

    @Test
    fun kitchenScaleReadsHighByte4LowByte3AndSignFromByte2() {
        // data[2] == 0 means a positive reading; any other value negates it.
        assertEquals(300.0, weight(bytes(0, 0, 0, 0x2C, 0x01), "Kitchen Scale"), 0.0)
        assertEquals(-300.0, weight(bytes(0, 0, 1, 0x2C, 0x01), "Kitchen Scale"), 0.0)
        // A low byte of 0 adds nothing: 2 * 256.
        assertEquals(512.0, weight(bytes(0, 0, 0, 0x00, 0x02), "Kitchen Scale"), 0.0)
    }

    @Test
    fun otherScalesReadHighByte4LowByte5AndSignFromByte3() {
        // data[3] == 0 negates the reading; the scale name does not matter unless it is the kitchen one.
        assertEquals(300.0, weight(bytes(0, 0, 0, 1, 0x01, 0x2C), "Scale"), 0.0)
        assertEquals(-300.0, weight(bytes(0, 0, 0, 0, 0x01, 0x2C), "Scale"), 0.0)
        assertEquals(300.0, weight(bytes(0, 0, 0, 1, 0x01, 0x2C), null), 0.0)
        assertEquals("g", Scale.handle(bytes(0, 0, 0, 1, 0x01, 0x2C), null).type)
    }

    @Test
    fun lowBytesAbove127AreReadUnsignedForBothKinds() {
        // 0xC8 is -56 as a signed byte but stands for 200: 1 * 256 + 200 = 456.
        assertEquals(456.0, weight(bytes(0, 0, 0, 0xC8, 0x01), "Kitchen Scale"), 0.0)
        assertEquals(-456.0, weight(bytes(0, 0, 7, 0xC8, 0x01), "Kitchen Scale"), 0.0)
        // 0x1388 = 5000, the scale's maximum; 0x88 is -120 as a signed byte.
        assertEquals(5000.0, weight(bytes(0, 0, 0, 1, 0x13, 0x88), "Scale"), 0.0)
        assertEquals(-255.0, weight(bytes(0, 0, 0, 0, 0x00, 0xFF), "Scale"), 0.0)
    }
}
