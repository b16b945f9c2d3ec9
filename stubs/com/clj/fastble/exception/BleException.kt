// Stand-in for com.clj.fastble.exception.BleException of the FastBle library, which no registry serves.
package com.clj.fastble.exception

/** Why a connection or a subscription failed. */
class BleException(val description: String) {
    override fun toString(): String = "BleException { description=$description }"
}
