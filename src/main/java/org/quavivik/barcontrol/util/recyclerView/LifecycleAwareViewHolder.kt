package org.quavivik.barcontrol.util.recyclerView

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView

/**
 * A custom [RecyclerView.ViewHolder] that implements [LifecycleOwner],
 * allowing it to respond to lifecycle events such as attachment, detachment,
 * and recycling.
 *
 * This view holder initializes its own [LifecycleRegistry] and handles
 * lifecycle state transitions manually. It can be used to track the lifecycle
 * of the internal [view], which is useful when collecting [kotlinx.coroutines.flow.Flow]
 * from a [lifecycleScope].
 *
 * @param view The view associated with this view holder.
 * @property holderScope Provides access to the coroutine scope linked to the [LifecycleOwner].
 */
abstract class LifecycleAwareViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view), LifecycleOwner {
    /**
     * The lifecycle registry managing the lifecycle state of this view holder.
     * Lateinit is used because it is initialized before use in [initializeRegistry].
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry

    /**
     * Tracks the current lifecycle state to ensure the state transitions are valid.
     * This prevents invalid state transitions, like attempting to move from `CREATED` directly
     * to `RESUMED` without passing through `STARTED`.
     */
    private var currentState: Lifecycle.State = Lifecycle.State.INITIALIZED

    /**
     * Provides access to the coroutine scope tied to this [LifecycleOwner].
     *
     * The scope is automatically canceled when the lifecycle is destroyed.
     * Useful for collecting [kotlinx.coroutines.flow.Flow] within the scope of the holder's lifecycle.
     */
    protected val holderScope: LifecycleCoroutineScope
        get() = lifecycle.coroutineScope

    /**
     * Initializes the necessary lifecycle registry for managing the state of this holder.
     */
    init {
        // The base class init runs before any subclass init, so lifecycle and holderScope are
        // already usable there.
        initializeRegistry()
    }

    /**
     * Exposes the [Lifecycle] of this view holder, typically used to control the flow of logic
     * based on attachment and detachment.
     *
     * @return The [Lifecycle] associated with this view holder.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Initializes the [LifecycleRegistry] and moves the state to `CREATED`.
     */
    private fun initializeRegistry() {
        lifecycleRegistry = LifecycleRegistry(this)
        // ON_CREATE moves the registry from INITIALIZED to CREATED, and currentState mirrors it so
        // the attach check sees CREATED.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        currentState = Lifecycle.State.CREATED
    }

    /**
     * Called when the holder's view is attached to the window.
     * Moves the lifecycle from `CREATED` to `RESUMED` if not already there.
     */
    open fun onAttachViewHolder() {
        // Repeated attach calls change nothing once the holder is resumed.
        if (currentState == Lifecycle.State.RESUMED) return
        // Only a CREATED holder advances. A recycled holder is CREATED again, see onRecycled.
        if (currentState == Lifecycle.State.CREATED) {
            // The events are sent in lifecycle order, ON_START before ON_RESUME, which leaves the
            // registry RESUMED.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            currentState = Lifecycle.State.RESUMED
        }
    }

    /**
     * Called when the holder's view is detached from the window.
     * Moves the lifecycle from `RESUMED` to `CREATED` if not already there.
     */
    open fun onDetachViewHolder() {
        // Only a RESUMED holder is paused and stopped. Detaching a CREATED holder leaves it
        // unchanged.
        if (currentState == Lifecycle.State.RESUMED) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            // The holder goes back to CREATED, not DESTROYED, so onAttachViewHolder can resume it
            // later.
            currentState = Lifecycle.State.CREATED
        }
    }

    /**
     * Called when the holder is recycled.
     * Triggers the `ON_DESTROY` lifecycle event.
     */
    open fun onRecycled() {
        // From RESUMED, the registry also passes through paused and stopped on the way down.
        // Reaching DESTROYED cancels holderScope.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // The same holder is bound and attached again later, so it gets a new lifecycle, and with
        // it a new holderScope, right away.
        initializeRegistry()
    }
}
