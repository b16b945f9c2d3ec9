package org.quavivik.barcontrol.util.recyclerView

import androidx.recyclerview.widget.RecyclerView

/**
 * An abstract [RecyclerView.Adapter] that integrates with the [ViewHolderLifecycleOwner] and [LifecycleAwareViewHolder] for managing view holder lifecycle events.
 *
 * This adapter overrides the [onViewAttachedToWindow], [onViewDetachedFromWindow], and [onViewRecycled] methods
 * to propagate these events to the corresponding view holder's lifecycle.
 *
 * @param VH The type of the view holder that must implement [LifecycleAwareViewHolder].
 */
abstract class LifecycleAwareAdapter<VH : LifecycleAwareViewHolder>
    : RecyclerView.Adapter<VH>(),
    ViewHolderLifecycleOwner {
    /**
     * Called when a view holder's view is attached to the window.
     * Delegates the lifecycle operation to [ViewHolderLifecycleOwner.onHolderAttached].
     *
     * @param holder The view holder that was attached.
     */
    override fun onViewAttachedToWindow(
        holder: VH,
    ) {
        // The base adapter handles the attach first, and only then does the holder's lifecycle
        // move to RESUMED.
        super.onViewAttachedToWindow(holder)
        onHolderAttached(holder)
    }

    /**
     * Called when a view holder's view is detached from the window.
     * Delegates the lifecycle operation to [ViewHolderLifecycleOwner.onHolderDetached].
     *
     * @param holder The view holder that was detached.
     */
    override fun onViewDetachedFromWindow(
        holder: VH,
    ) {
        // This only returns the holder to CREATED, so its lifecycle can resume if the same view is
        // attached again.
        super.onViewDetachedFromWindow(holder)
        onHolderDetached(holder)
    }

    /**
     * Called when a view holder is recycled.
     * Delegates the lifecycle operation to [ViewHolderLifecycleOwner.onHolderRecycled].
     *
     * @param holder The view holder that was recycled.
     */
    override fun onViewRecycled(
        holder: VH,
    ) {
        // This ends the holder's lifecycle and cancels its holderScope; the holder starts a new one.
        super.onViewRecycled(holder)
        onHolderRecycled(holder)
    }
}
