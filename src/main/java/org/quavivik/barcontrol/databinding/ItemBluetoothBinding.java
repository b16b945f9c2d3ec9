/*
 * Gives typed access to the name label of R.layout.item_bluetooth. Since no bindable variable is
 * declared, the label's text comes from code, not from a layout expression. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.item_bluetooth, and the
 * shorter forms pass DataBindingUtil's default component.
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

import org.quavivik.barcontrol.R;

/**
 * Binding for one found scale in the device list. The name is set in code.
 */
public abstract class ItemBluetoothBinding extends ViewDataBinding {
    protected ItemBluetoothBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView labelName) {
        // The subclass passes the local field count, which tells the base class how many
        // observables to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.labelName = labelName;
    }

    /**
     * The label is held from construction on, so code can set its text on every bind without a
     * lookup.
     */
    @NonNull
    public final TextView labelName;

    /**
     * Inflates R.layout.item_bluetooth with the default binding component. root may be null.
     */
    @NonNull
    public static ItemBluetoothBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and otherwise behaves like the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBluetoothBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemBluetoothBinding>inflateInternal(inflater, R.layout.item_bluetooth, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBluetoothBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given, so the view comes back detached, with no parent layout params.
        return ViewDataBinding.<ItemBluetoothBinding>inflateInternal(inflater, R.layout.item_bluetooth, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.item_bluetooth.
     */
    @NonNull
    public static ItemBluetoothBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBluetoothBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast assumes the binding found for view belongs to item_bluetooth.
        return (ItemBluetoothBinding)bind(bindingComponent, view, R.layout.item_bluetooth);
    }
}
