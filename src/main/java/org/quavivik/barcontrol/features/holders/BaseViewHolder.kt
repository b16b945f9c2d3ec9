/*
 * Abstract RecyclerView holder whose subclasses implement onBind to fill their view for a
 * position.
 */
package org.quavivik.barcontrol.features.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    abstract fun onBind(position: Int)
}
