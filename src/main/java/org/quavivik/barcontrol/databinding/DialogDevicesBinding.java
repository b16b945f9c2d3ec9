/*
 * Holds typed references to the dialog's spinner and device list, with no data variables to bind.
 * Inflation always targets R.layout.dialog_devices through ViewDataBinding.inflateInternal, and
 * bind wraps an already inflated root through ViewDataBinding.bind. The overloads without a
 * component argument fall back to DataBindingUtil.getDefaultComponent(). The concrete subclass
 * found by the mapper locates both views in the inflated tree and passes them to the constructor.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.quavivik.barcontrol.R;

/**
 * Binding for the scale search dialog: a spinner until a device is found, and the list of
 * found devices.
 */
public abstract class DialogDevicesBinding extends ViewDataBinding {
    protected DialogDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progress, RecyclerView recyclerDevices) {
        // Must run first so ViewDataBinding records the root and component before the view fields
        // are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        // Kept as a final field, so code showing the list must set its adapter and layout manager
        // on this same instance.
        this.recyclerDevices = recyclerDevices;
    }

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recyclerDevices;

    /**
     * Inflates R.layout.dialog_devices with the default binding component. root may be null.
     */
    @NonNull
    public static DialogDevicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDevicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Takes the component as a plain Object; the overloads without one call this with the
        // default component.
        return ViewDataBinding.<DialogDevicesBinding>inflateInternal(inflater, R.layout.dialog_devices, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDevicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A dialog usually supplies no parent, so this overload inflates with a null root and
        // attachToRoot false, and the caller hands getRoot() to the dialog.
        return ViewDataBinding.<DialogDevicesBinding>inflateInternal(inflater, R.layout.dialog_devices, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.dialog_devices.
     */
    @NonNull
    public static DialogDevicesBinding bind(@NonNull View view) {
        // Resolves the default component first, so bind(view) and bind(view, component) act the
        // same when no default is set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDevicesBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The mapper picks the subclass from the layout id, so passing a view from any other
        // layout does not yield this type.
        return (DialogDevicesBinding)bind(bindingComponent, view, R.layout.dialog_devices);
    }
}
