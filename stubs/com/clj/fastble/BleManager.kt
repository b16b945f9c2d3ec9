// Stand-in for com.clj.fastble.BleManager of the FastBle library, which no registry serves. There is no
// scale on these machines, so it simulates one: a scan finds it, it connects, and once subscribed it sends
// a weight packet every READING_INTERVAL_MS with the weight in grams that the system property
// "scale.weight" holds at that moment (no packet while the property is unset). Every callback is posted to
// the main looper. The connection needs a Robolectric host (see offerScaleService).
package com.clj.fastble

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import java.util.UUID
import kotlin.math.abs
import kotlin.math.roundToLong

class BleManager private constructor() {

    companion object {
        private const val SCALE_NAME = "Scale"
        private const val SCALE_MAC = "02:00:00:00:00:01"
        private val SCALE_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
        private val SCALE_READING = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")
        private const val WEIGHT_PROPERTY = "scale.weight"
        private const val READING_INTERVAL_MS = 500L
        // Two bytes of whole grams whose high byte is read signed.
        private const val MAX_GRAMS = 32767L

        private val sharedInstance by lazy { BleManager() }

        @JvmStatic
        fun getInstance(): BleManager = sharedInstance
    }

    private val scale = BleDevice(SCALE_NAME, SCALE_MAC)
    private var context: Context? = null
    private var handler = Handler(Looper.getMainLooper())
    private var scanRule: BleScanRuleConfig? = null
    private var scanCallback: BleScanCallback? = null
    private var scanResults = mutableListOf<BleDevice>()
    private val finishScan = Runnable { cancelScan() }
    private var gatt: BluetoothGatt? = null
    private var gattCallback: BleGattCallback? = null
    private var notifyCallback: BleNotifyCallback? = null

    private val sendReading: Runnable = object : Runnable {
        override fun run() {
            val callback = notifyCallback ?: return
            System.getProperty(WEIGHT_PROPERTY)?.toDoubleOrNull()?.let { callback.onCharacteristicChanged(packet(it)) }
            handler.postDelayed(this, READING_INTERVAL_MS)
        }
    }

    private val adapter: BluetoothAdapter?
        get() = (context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    val isBlueEnable: Boolean
        get() = adapter?.isEnabled == true

    /** Starts afresh: no scan, no connection, nothing pending. */
    fun init(app: Application) {
        handler.removeCallbacksAndMessages(null)
        handler = Handler(Looper.getMainLooper())
        context = app
        scanRule = null
        scanCallback = null
        gatt = null
        gattCallback = null
        notifyCallback = null
    }

    fun enableLog(enable: Boolean): BleManager = this

    @Suppress("DEPRECATION")
    fun enableBluetooth() {
        adapter?.enable()
    }

    fun initScanRule(config: BleScanRuleConfig) {
        scanRule = config
    }

    /** Reports the scale when it fits the scan rule; the scan ends at the rule's time-out or on cancelScan. */
    fun scan(callback: BleScanCallback) {
        if (!isBlueEnable || scanCallback != null) {
            handler.post { callback.onScanStarted(false) }
            return
        }
        scanCallback = callback
        scanResults = if (fitsScanRule(scanRule)) mutableListOf(scale) else mutableListOf()
        handler.post { callback.onScanStarted(true) }
        scanResults.forEach { device -> handler.post { callback.onScanning(device) } }
        handler.postDelayed(finishScan, scanRule?.scanTimeOut ?: 10000L)
    }

    fun cancelScan() {
        val callback = scanCallback ?: return
        val results = scanResults.toList()
        scanCallback = null
        handler.removeCallbacks(finishScan)
        handler.post { callback.onScanFinished(results) }
    }

    private fun fitsScanRule(rule: BleScanRuleConfig?): Boolean {
        if (rule == null) return true
        val uuids = rule.serviceUuids
        if (!uuids.isNullOrEmpty() && SCALE_SERVICE !in uuids) return false
        val names = rule.deviceNames
        return names.isNullOrEmpty() || names.any { if (rule.isFuzzy) SCALE_NAME.contains(it) else SCALE_NAME == it }
    }

    fun connect(mac: String, callback: BleGattCallback) {
        val device = if (mac.equals(SCALE_MAC, ignoreCase = true)) scale else BleDevice(null, mac)
        handler.post { callback.onStartConnect() }
        val adapter = adapter
        val failure = when {
            adapter == null || !adapter.isEnabled -> "Bluetooth not enable!"
            device !== scale -> "No device with address $mac"
            else -> null
        }
        if (failure != null) {
            handler.post { callback.onConnectFail(device, BleException(failure)) }
            return
        }
        val newGatt = try {
            adapter!!.getRemoteDevice(SCALE_MAC).connectGatt(context, false, object : BluetoothGattCallback() {})
                .also { offerScaleService(it) }
        } catch (e: Exception) {
            handler.post { callback.onConnectFail(device, BleException(e.toString())) }
            return
        }
        newGatt.discoverServices()
        gatt = newGatt
        gattCallback = callback
        handler.post { callback.onConnectSuccess(device, newGatt, BluetoothGatt.GATT_SUCCESS) }
    }

    /**
     * The scale's service, with its one characteristic that only notifies. Under Robolectric a
     * BluetoothGatt lists the services that its shadow holds for the remote device, so the service is
     * put there (by reflection, as the app is not built against Robolectric). Without Robolectric this
     * throws and the connection fails.
     */
    private fun offerScaleService(gatt: BluetoothGatt) {
        val service = BluetoothGattService(SCALE_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(
            BluetoothGattCharacteristic(
                SCALE_READING,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ
            )
        )
        val shadow = Class.forName("org.robolectric.shadow.api.Shadow")
            .getMethod("extract", Any::class.java).invoke(null, gatt)
        shadow.javaClass.getMethod("addDiscoverableService", BluetoothGattService::class.java).invoke(shadow, service)
    }

    fun isConnected(device: BleDevice?): Boolean = device != null && isConnected(device.mac)

    fun isConnected(mac: String?): Boolean = gatt != null && SCALE_MAC.equals(mac, ignoreCase = true)

    fun disconnectAllDevice() {
        val oldGatt = gatt ?: return
        val callback = gattCallback
        gatt = null
        gattCallback = null
        notifyCallback = null
        handler.removeCallbacks(sendReading)
        oldGatt.close()
        handler.post { callback?.onDisConnected(true, scale, oldGatt, BluetoothGatt.GATT_SUCCESS) }
    }

    /** Subscribes to the scale's readings; a later call replaces the earlier callback. */
    fun notify(device: BleDevice, uuidService: String, uuidNotify: String, callback: BleNotifyCallback) {
        val failure = when {
            !isConnected(device) -> "This device not connect!"
            !uuidService.equals(SCALE_SERVICE.toString(), ignoreCase = true) ||
                !uuidNotify.equals(SCALE_READING.toString(), ignoreCase = true) -> "this characteristic not support notify!"
            else -> null
        }
        if (failure != null) {
            handler.post { callback.onNotifyFailure(BleException(failure)) }
            return
        }
        notifyCallback = callback
        handler.post { callback.onNotifySuccess() }
        handler.removeCallbacks(sendReading)
        handler.post(sendReading)
    }

    /**
     * The scale's weight packet, in the layout the app's Scale.handle reads for a scale not named
     * "Kitchen Scale": byte 3 is the sign (0 = negative), bytes 4 and 5 the whole grams, high byte
     * first; bytes 0-2 (header, status, unit 0 = g) are not read.
     */
    private fun packet(grams: Double): ByteArray {
        val value = abs(grams).roundToLong().coerceAtMost(MAX_GRAMS).toInt()
        val sign: Byte = if (grams < 0) 0 else 1
        return byteArrayOf(0xAC.toByte(), 0, 0, sign, (value shr 8).toByte(), value.toByte())
    }
}
