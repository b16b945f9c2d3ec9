/*
 * Declares the typed binding for the goods name search sheet. It exposes seven public view
 * references covering the search field, the result list, the empty-result state and the close and
 * create actions. There are no data variables, so callers drive every view directly. The inflate
 * and bind overloads without a component pass DataBindingUtil's default component to their
 * deprecated twins, which delegate to ViewDataBinding for R.layout.dialog_search_good_name.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.quavivik.barcontrol.R;

/**
 * Binding for the sheet that searches goods by name and offers to create a new one.
 */
public abstract class DialogSearchGoodNameBinding extends ViewDataBinding {
    /**
     * Receives views the subclass has already resolved; each field is final, so none can be
     * reassigned afterwards.
     */
    protected DialogSearchGoodNameBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView actionClose, Button actionCreate,
            LinearLayout containerNoResult, TextView labelNoResultDescription,
            TextView labelTypeToSearch, RecyclerView listGoods, SearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionClose = actionClose;
        this.actionCreate = actionCreate;
        this.containerNoResult = containerNoResult;
        this.labelNoResultDescription = labelNoResultDescription;
        this.labelTypeToSearch = labelTypeToSearch;
        this.listGoods = listGoods;
        this.searchView = searchView;
    }

    @NonNull
    public final ImageView actionClose;

    @NonNull
    public final Button actionCreate;

    @NonNull
    public final LinearLayout containerNoResult;

    @NonNull
    public final TextView labelNoResultDescription;

    @NonNull
    public final TextView labelTypeToSearch;

    /**
     * Nothing in this binding configures the list.
     */
    @NonNull
    public final RecyclerView listGoods;

    /**
     * This is the AppCompat SearchView, not android.widget.SearchView, so listeners must use the
     * AppCompat listener types.
     */
    @NonNull
    public final SearchView searchView;

    /**
     * Inflates R.layout.dialog_search_good_name with the default binding component. root may be null.
     */
    @NonNull
    public static DialogSearchGoodNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSearchGoodNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // root supplies layout params for the inflated view even when attachToRoot is false.
        return ViewDataBinding.<DialogSearchGoodNameBinding>inflateInternal(inflater, R.layout.dialog_search_good_name, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root view is not attached.
     */
    @NonNull
    public static DialogSearchGoodNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSearchGoodNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogSearchGoodNameBinding>inflateInternal(inflater, R.layout.dialog_search_good_name, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.dialog_search_good_name.
     */
    @NonNull
    public static DialogSearchGoodNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSearchGoodNameBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast fails if the binding found for the view is not of this type.
        return (DialogSearchGoodNameBinding)bind(bindingComponent, view, R.layout.dialog_search_good_name);
    }
}
