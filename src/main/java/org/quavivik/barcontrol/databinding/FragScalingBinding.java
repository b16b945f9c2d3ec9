/*
 * Gives typed access to the views of R.layout.frag_scaling and holds two bindable variables,
 * context and good, that feed the header. The constructor keeps the total label, the list, the
 * nested toolbar binding and the refresh container. The setters are abstract:
 * FragScalingBindingImpl stores the value, raises a dirty bit and asks for a rebind, and its
 * executeBindings then reads mContext and mGood. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.frag_scaling, and the shorter forms pass
 * DataBindingUtil's default component.
 */
package org.quavivik.barcontrol.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.quavivik.barcontrol.R;
import org.quavivik.domain.model.Good;

/**
 * Binding for the scalings of one good: a header with the good's image and name, the
 * total, and the list of scalings.
 */
public abstract class FragScalingBinding extends ViewDataBinding {
    /**
     * toolbar is the nested binding of the included view_toolbar layout. Every other
     * argument is a view.
     */
    protected FragScalingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView labelTotalLitrage, RecyclerView recyclerScaling, ViewToolbarBinding toolbar,
            SwipeRefreshLayout viewRefresh) {
        // The implementation passes 1 as the local field count, for the toolbar binding, whose
        // changes come back to it through onFieldChange slot 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.labelTotalLitrage = labelTotalLitrage;
        this.recyclerScaling = recyclerScaling;
        this.toolbar = toolbar;
        this.viewRefresh = viewRefresh;
    }

    /**
     * Read by getContext and by the implementation's executeBindings, which needs it together with
     * mGood to build the name.
     */
    @Bindable
    protected Context mContext;

    @Bindable
    protected Good mGood;

    @NonNull
    public final TextView labelTotalLitrage;

    @NonNull
    public final RecyclerView recyclerScaling;

    @NonNull
    public final ViewToolbarBinding toolbar;

    @NonNull
    public final SwipeRefreshLayout viewRefresh;

    /**
     * FragScalingBindingImpl stores the value, then marks bit 0x2. That redraws the name but not
     * the image, and the name stays null until good is also set.
     */
    public abstract void setContext(@Nullable Context context);

    @Nullable
    public Context getContext() {
        return mContext;
    }

    /**
     * Marks bit 0x4, which redraws both the image and the name. A null good clears the image and
     * leaves the name null.
     */
    public abstract void setGood(@Nullable Good good);

    @Nullable
    public Good getGood() {
        return mGood;
    }

    /**
     * Inflates R.layout.frag_scaling with the default binding component. root may be null.
     */
    @NonNull
    public static FragScalingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Both three-argument paths inflate the same layout; this one just fills in the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragScalingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragScalingBinding>inflateInternal(inflater, R.layout.frag_scaling, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragScalingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragScalingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given, so the view comes back detached, with no parent layout params.
        return ViewDataBinding.<FragScalingBinding>inflateInternal(inflater, R.layout.frag_scaling, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.frag_scaling.
     */
    @NonNull
    public static FragScalingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragScalingBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast assumes the binding found for view belongs to frag_scaling.
        return (FragScalingBinding)bind(bindingComponent, view, R.layout.frag_scaling);
    }
}
