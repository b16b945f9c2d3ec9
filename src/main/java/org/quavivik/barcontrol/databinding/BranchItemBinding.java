/*
 * Ties one Branch object to one row layout. The abstract setData is implemented by the concrete
 * subclass that the mapper creates, and getData reads back the field that subclass writes.
 * Inflation goes through ViewDataBinding.inflateInternal with R.layout.branch_item, and binding an
 * existing view goes through ViewDataBinding.bind. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.quavivik.barcontrol.R;
import org.quavivik.domain.model.Branch;

/**
 * Binding for one row of the branch sheet. It shows the name of its branch variable.
 */
public abstract class BranchItemBinding extends ViewDataBinding {
    protected BranchItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Bindable
    protected Branch mData;

    /**
     * Nullable per its annotation; getData returns null until this is called with a value.
     */
    public abstract void setData(@Nullable Branch data);

    @Nullable
    public Branch getData() {
        return mData;
    }

    /**
     * Inflates R.layout.branch_item with the default binding component. root may be null.
     */
    @NonNull
    public static BranchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BranchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // A list adapter must pass attachToRoot false here, because RecyclerView attaches rows
        // itself.
        return ViewDataBinding.<BranchItemBinding>inflateInternal(inflater, R.layout.branch_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BranchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BranchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, layout parameters from the row's root element are not applied until the
        // row is added to a parent.
        return ViewDataBinding.<BranchItemBinding>inflateInternal(inflater, R.layout.branch_item, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.branch_item.
     */
    @NonNull
    public static BranchItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BranchItemBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds because the mapper maps R.layout.branch_item to this binding's subclass.
        return (BranchItemBinding)bind(bindingComponent, view, R.layout.branch_item);
    }
}
