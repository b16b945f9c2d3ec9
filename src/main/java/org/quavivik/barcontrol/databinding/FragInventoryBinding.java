/*
 * Gives typed access to the views of the frag_inventory layout: the add button, the header label,
 * the list, the empty-state text and the pull-to-refresh container. Every static inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with R.layout.frag_inventory. The
 * concrete subclass that the library builds there finds the views and passes them into the
 * protected constructor, which stores each one once in a final field.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.quavivik.barcontrol.R;

/**
 * Base class for derived Binding classes.
 */
public abstract class FragInventoryBinding extends ViewDataBinding {
    /**
     * Called by the subclass with views it has already found in the inflated tree.
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected FragInventoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FloatingActionButton actionAdd, TextView labelInventoryHeader,
            RecyclerView recyclerInventories, TextView viewEmpty,
            SwipeRefreshLayout viewRefresh) {
        // Hands the component, the root and the tracked-field count to ViewDataBinding before the
        // view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionAdd = actionAdd;
        this.labelInventoryHeader = labelInventoryHeader;
        this.recyclerInventories = recyclerInventories;
        this.viewEmpty = viewEmpty;
        this.viewRefresh = viewRefresh;
    }

    @NonNull
    public final FloatingActionButton actionAdd;

    @NonNull
    public final TextView labelInventoryHeader;

    @NonNull
    public final RecyclerView recyclerInventories;

    @NonNull
    public final TextView viewEmpty;

    @NonNull
    public final SwipeRefreshLayout viewRefresh;

    @NonNull
    public static FragInventoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragInventoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // If attachToRoot is true, the inflated tree is added to root. If it is false, root only
        // supplies layout parameters and the returned tree stays detached.
        return ViewDataBinding.<FragInventoryBinding>inflateInternal(inflater, R.layout.frag_inventory, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragInventoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragInventoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the tree comes back detached and without parent
        // layout parameters.
        return ViewDataBinding.<FragInventoryBinding>inflateInternal(inflater, R.layout.frag_inventory, null, false, bindingComponent);
    }

    @NonNull
    public static FragInventoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragInventoryBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Expects a view that was already inflated from frag_inventory, since the cast assumes the
        // binding found for that view matches this layout.
        return (FragInventoryBinding)bind(bindingComponent, view, R.layout.frag_inventory);
    }
}
