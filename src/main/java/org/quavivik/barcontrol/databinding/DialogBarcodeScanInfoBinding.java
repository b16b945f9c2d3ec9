/*
 * Abstract binding type for the dialog_barcode_scan_info layout that hands callers its two actions
 * and the description label as typed fields. The static inflate and bind overloads all reach the
 * library, which builds the concrete subclass through the app's mapper. That subclass supplies the
 * three views to the constructor.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.quavivik.barcontrol.R;

/**
 * Binding for the barcode scan info dialog. The description text is set in code.
 */
public abstract class DialogBarcodeScanInfoBinding extends ViewDataBinding {
    /**
     * The constructor takes the views in field name order; the subclass reorders its slots to fit.
     */
    protected DialogBarcodeScanInfoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView actionDontShowAgain, Button actionOk,
            TextView labelDescriptionInventoryInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionDontShowAgain = actionDontShowAgain;
        this.actionOk = actionOk;
        this.labelDescriptionInventoryInfo = labelDescriptionInventoryInfo;
    }

    /**
     * Assigned once in the constructor, so each of these fields refers to the same view for as
     * long as the binding lives.
     */
    @NonNull
    public final TextView actionDontShowAgain;

    @NonNull
    public final Button actionOk;

    @NonNull
    public final TextView labelDescriptionInventoryInfo;

    /**
     * Inflates R.layout.dialog_barcode_scan_info with the default binding component. root may be null.
     */
    @NonNull
    public static DialogBarcodeScanInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component DataBindingUtil holds at the time of the call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBarcodeScanInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only lends layout parameters and the returned view has
        // no parent.
        return ViewDataBinding.<DialogBarcodeScanInfoBinding>inflateInternal(inflater, R.layout.dialog_barcode_scan_info, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root view is not attached.
     */
    @NonNull
    public static DialogBarcodeScanInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBarcodeScanInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with false gives the unattached inflation that the one-argument overload
        // relies on.
        return ViewDataBinding.<DialogBarcodeScanInfoBinding>inflateInternal(inflater, R.layout.dialog_barcode_scan_info, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.dialog_barcode_scan_info.
     */
    @NonNull
    public static DialogBarcodeScanInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBarcodeScanInfoBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast depends on the mapper returning this layout's binding class for the given
        // layout id.
        return (DialogBarcodeScanInfoBinding)bind(bindingComponent, view, R.layout.dialog_barcode_scan_info);
    }
}
