// Stand-in for com.clj.fastble.data.BleDevice of the FastBle library, which no registry serves.
package com.clj.fastble.data

/** A device found by a scan: its advertised name and its MAC address. */
class BleDevice(val name: String?, val mac: String)
