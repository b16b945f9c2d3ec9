// Stand-in for com.clj.fastble.callback.BleScanCallback of the FastBle library, which no registry serves.
// Java, as in the library, so that overrides may declare their parameters nullable or not.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/** Scan events, delivered on the main thread. */
public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
