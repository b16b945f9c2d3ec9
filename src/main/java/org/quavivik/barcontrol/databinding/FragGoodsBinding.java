/*
 * Exposes the goods screen's views: tabs, a search field, a refreshable list with an empty-state
 * text, a container for the good-types screen and an add button. There are no data variables, so
 * no setters exist. The concrete FragGoodsBindingImpl locates the eight views and passes them to
 * this constructor in a fixed order. Inflation resolves R.layout.frag_goods through
 * ViewDataBinding.inflateInternal, and bind wraps an existing root through ViewDataBinding.bind.
 * The overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import org.quavivik.barcontrol.R;

/**
 * Base class for derived Binding classes.
 */
public abstract class FragGoodsBinding extends ViewDataBinding {
    protected FragGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FloatingActionButton actionAdd, FrameLayout containerGoodTypes,
            ConstraintLayout containerGoods, RecyclerView recyclerGoods, SearchView searchView,
            TabLayout tabGoods, TextView viewEmpty, SwipeRefreshLayout viewRefresh) {
        // Runs before the view fields are assigned, so ViewDataBinding records the root and
        // component first.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionAdd = actionAdd;
        // A plain FrameLayout, so whatever it holds is added at run time rather than by the layout
        // binding.
        this.containerGoodTypes = containerGoodTypes;
        this.containerGoods = containerGoods;
        this.recyclerGoods = recyclerGoods;
        this.searchView = searchView;
        this.tabGoods = tabGoods;
        this.viewEmpty = viewEmpty;
        // The refresh layout wraps the list in the view tree; callers stop its spinner through
        // this reference.
        this.viewRefresh = viewRefresh;
    }

    @NonNull
    public final FloatingActionButton actionAdd;

    /**
     * Exposed so callers can show or hide the good-types container from code.
     */
    @NonNull
    public final FrameLayout containerGoodTypes;

    @NonNull
    public final ConstraintLayout containerGoods;

    @NonNull
    public final RecyclerView recyclerGoods;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final TabLayout tabGoods;

    @NonNull
    public final TextView viewEmpty;

    /**
     * Its refresh spinner stays on until code calls setRefreshing(false) on this reference.
     */
    @NonNull
    public final SwipeRefreshLayout viewRefresh;

    /**
     * Inflates R.layout.frag_goods with the default binding component. root may be null, and
     * attachToRoot has the usual LayoutInflater meaning.
     */
    @NonNull
    public static FragGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Takes the component as a plain Object; the overloads without one call this with the
        // default component.
        return ViewDataBinding.<FragGoodsBinding>inflateInternal(inflater, R.layout.frag_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Uses a null parent and attachToRoot false, so the returned root is detached until the
        // caller adds it.
        return ViewDataBinding.<FragGoodsBinding>inflateInternal(inflater, R.layout.frag_goods, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.frag_goods.
     */
    @NonNull
    public static FragGoodsBinding bind(@NonNull View view) {
        // Passes DataBindingUtil.getDefaultComponent(), which is null when no default component
        // was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragGoodsBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds because the mapper resolves R.layout.frag_goods to FragGoodsBindingImpl.
        return (FragGoodsBinding)bind(bindingComponent, view, R.layout.frag_goods);
    }
}
