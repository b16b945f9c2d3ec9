package org.quavivik.barcontrol.util.recyclerView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * An abstract [ListAdapter] that integrates with the [ViewHolderLifecycleOwner] and [LifecycleAwareViewHolder]
 * for managing view holder lifecycle events.
 *
 * This adapter combines the benefits of [ListAdapter] for efficient data management and
 * lifecycle awareness for precise control over view holder behavior. It listens for key
 * lifecycle events, such as attachment to the window, detachment, and recycling, and delegates
 * these to the corresponding methods in the [ViewHolderLifecycleOwner] interface.
 *
 * @param T The type of data that the adapter will handle.
 * @param VH The type of view holder that the adapter will manage; must implement [LifecycleAwareViewHolder].
 * @param diffCallback The callback that determines the differences between two lists efficiently.
 */
abstract class LifecycleAwareListAdapter<T, VH : LifecycleAwareViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, VH>(diffCallback), ViewHolderLifecycleOwner {

    /**
     * Called when a view holder's view is attached to the window.
     * Delegates the lifecycle operation to [ViewHolderLifecycleOwner.onHolderAttached].
     *
     * @param holder The view holder that was attached.
     */
    override fun onViewAttachedToWindow(holder: VH) {
        // The base ListAdapter runs first, and then the holder is started and resumed through the
        // ViewHolderLifecycleOwner default.
        super.onViewAttachedToWindow(holder)
        onHolderAttached(holder)
    }

    /**
     * Called when a view holder's view is detached from the window.
     * Delegates the lifecycle operation to [ViewHolderLifecycleOwner.onHolderDetached].
     *
     * @param holder The view holder that was detached.
     */
    override fun onViewDetachedFromWindow(holder: VH) {
        // Detaching pauses and stops the holder but does not destroy it, so scrolling back can
        // resume it.
        super.onViewDetachedFromWindow(holder)
        onHolderDetached(holder)
    }

    /**
     * Called when a view holder is recycled.
     * Delegates the lifecycle operation to [ViewHolderLifecycleOwner.onHolderRecycled].
     *
     * @param holder The view holder that was recycled.
     */
    override fun onViewRecycled(holder: VH) {
        // Recycling is the only path here that destroys the holder's lifecycle and ends work
        // launched in holderScope.
        super.onViewRecycled(holder)
        onHolderRecycled(holder)
    }
}
