/*
 * Gives typed access to the views of frag_inventory_details, plus one bindable long value, the
 * inventory row number. The toolbar comes from an included layout, so it is held as a
 * ViewToolbarBinding rather than a view. The static inflate and bind overloads all reach
 * ViewDataBinding with R.layout.frag_inventory_details. FragInventoryDetailsBindingImpl supplies
 * the views through the protected constructor. It also implements setInventoryRowNumber, so that a
 * new value is shown in inventoryTitle on the next binding pass.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.quavivik.barcontrol.R;

/**
 * Base class for derived Binding classes.
 */
public abstract class FragInventoryDetailsBinding extends ViewDataBinding {
    /**
     * Receives views and the toolbar binding that the subclass has cast from its bindings array.
     * The argument order must match the casts there.
     */
    protected FragInventoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FloatingActionButton actionAdd, ImageView actionFilter, ImageButton actionShowInfo,
            ConstraintLayout containerTitle, TextView inventoryTitle,
            RecyclerView recyclerDetails, CardView searchContainer, SearchView searchView,
            ViewToolbarBinding toolbar, TextView viewEmpty, SwipeRefreshLayout viewRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionAdd = actionAdd;
        this.actionFilter = actionFilter;
        this.actionShowInfo = actionShowInfo;
        this.containerTitle = containerTitle;
        this.inventoryTitle = inventoryTitle;
        this.recyclerDetails = recyclerDetails;
        this.searchContainer = searchContainer;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.viewEmpty = viewEmpty;
        this.viewRefresh = viewRefresh;
    }

    /**
     * Written only by the subclass setter and read by executeBindings to build the title text. It
     * holds 0 until the first call to the setter.
     */
    @Bindable
    protected long mInventoryRowNumber;

    @NonNull
    public final FloatingActionButton actionAdd;

    @NonNull
    public final ImageView actionFilter;

    @NonNull
    public final ImageButton actionShowInfo;

    @NonNull
    public final ConstraintLayout containerTitle;

    @NonNull
    public final TextView inventoryTitle;

    @NonNull
    public final RecyclerView recyclerDetails;

    @NonNull
    public final CardView searchContainer;

    @NonNull
    public final SearchView searchView;

    /**
     * A child binding whose root lies inside this layout. The subclass forwards invalidation,
     * pending-binding checks and the lifecycle owner to it.
     */
    @NonNull
    public final ViewToolbarBinding toolbar;

    @NonNull
    public final TextView viewEmpty;

    @NonNull
    public final SwipeRefreshLayout viewRefresh;

    /**
     * The implementation must store the value, mark it dirty and request a rebind; otherwise
     * inventoryTitle keeps its old text.
     */
    public abstract void setInventoryRowNumber(long InventoryRowNumber);

    /**
     * Returns the last value that was set, even if the rebind that shows it in the title has not
     * run yet.
     */
    public long getInventoryRowNumber() {
        return mInventoryRowNumber;
    }

    @NonNull
    public static FragInventoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragInventoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // If attachToRoot is true, the inflated tree is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<FragInventoryDetailsBinding>inflateInternal(inflater, R.layout.frag_inventory_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragInventoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragInventoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates without a parent, so the returned tree is detached and has no parent layout
        // parameters.
        return ViewDataBinding.<FragInventoryDetailsBinding>inflateInternal(inflater, R.layout.frag_inventory_details, null, false, bindingComponent);
    }

    @NonNull
    public static FragInventoryDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragInventoryDetailsBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must come from frag_inventory_details, since the result is cast to this type.
        return (FragInventoryDetailsBinding)bind(bindingComponent, view, R.layout.frag_inventory_details);
    }
}
