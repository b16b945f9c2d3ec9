// Stand-in for com.clj.fastble.callback.BleNotifyCallback of the FastBle library, which no registry serves.
// Java, as in the library, so that overrides may declare their parameters nullable or not.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Notification events of one characteristic, delivered on the main thread. */
public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
