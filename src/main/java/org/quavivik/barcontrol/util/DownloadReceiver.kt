package org.quavivik.barcontrol.util

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Receives DownloadManager's completion broadcast for the exported files. The system notification
 * already tells the user; this only logs the finished download.
 */
class DownloadReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        Log.d(TAG, "Download $id finished")
    }

    companion object {
        const val TAG = "DownloadReceiver"
    }
}
