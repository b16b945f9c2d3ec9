/*
 * Asks a fragment for fine location permission and checks the callback result. Both use the same
 * private request code, and only the first grant result is read because one permission is
 * requested.
 */
package org.quavivik.core.utils

import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment

fun Fragment.requestLocationPermission() {
    requestPermissions(
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
        REQUEST_PERMISSION_BLE_SCAN
    )
}

fun isLocationPermissionGranted(requestCode: Int, grantResults: IntArray): Boolean {
    // grantResults is empty when the permission request is cancelled
    return requestCode == REQUEST_PERMISSION_BLE_SCAN &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
}

private const val REQUEST_PERMISSION_BLE_SCAN = 101
