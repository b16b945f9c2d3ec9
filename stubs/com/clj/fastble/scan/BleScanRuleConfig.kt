// Stand-in for com.clj.fastble.scan.BleScanRuleConfig of the FastBle library, which no registry serves.
package com.clj.fastble.scan

import java.util.UUID

/** Which devices a scan reports, and how long it runs. */
class BleScanRuleConfig private constructor(
    val serviceUuids: Array<UUID>?,
    val deviceNames: Array<out String>?,
    val isFuzzy: Boolean,
    val scanTimeOut: Long
) {
    class Builder {
        private var serviceUuids: Array<UUID>? = null
        private var deviceNames: Array<out String>? = null
        private var fuzzy = false
        private var timeOut = 10000L

        fun setServiceUuids(uuids: Array<UUID>?): Builder = apply { serviceUuids = uuids }

        /** With [fuzzy] a device matches when its name contains one of [name], else when it equals one. */
        fun setDeviceName(fuzzy: Boolean, vararg name: String): Builder = apply {
            this.fuzzy = fuzzy
            deviceNames = name
        }

        fun setScanTimeOut(timeOut: Long): Builder = apply { this.timeOut = timeOut }

        fun build(): BleScanRuleConfig = BleScanRuleConfig(serviceUuids, deviceNames, fuzzy, timeOut)
    }
}
