package org.quavivik.barcontrol.util.recyclerView

/**
 * An interface that defines lifecycle management for view holders.
 *
 * This interface is used in conjunction with [LifecycleAwareViewHolder] to
 * handle various lifecycle events (e.g., attachment, detachment, recycling) of a view holder.
 * The methods are intended to be overridden to provide custom behavior for these lifecycle events.
 */
interface ViewHolderLifecycleOwner {

    /**
     * Called when the view holder's view is attached to a window.
     * By default, it invokes the [LifecycleAwareViewHolder.onAttachViewHolder] method.
     *
     * This method can be overridden to perform additional logic when the holder is attached.
     */
    fun onHolderAttached(holder: LifecycleAwareViewHolder) {
        // An override that replaces this body must call holder.onAttachViewHolder itself, or the
        // holder stays CREATED.
        holder.onAttachViewHolder()
    }

    /**
     * Called when the view holder's view is detached from a window.
     * By default, it invokes the [LifecycleAwareViewHolder.onDetachViewHolder] method.
     *
     * This method can be overridden to perform additional logic when the holder is detached.
     */
    fun onHolderDetached(holder: LifecycleAwareViewHolder) {
        // Leaving out this call keeps a detached holder RESUMED.
        holder.onDetachViewHolder()
    }

    /**
     * Called when the view holder is recycled.
     * By default, it invokes the [LifecycleAwareViewHolder.onRecycled] method.
     *
     * This method can be overridden to perform additional logic when the holder is recycled.
     */
    fun onHolderRecycled(holder: LifecycleAwareViewHolder) {
        // Without this call, work in holderScope keeps running after the holder is recycled.
        holder.onRecycled()
    }
}
