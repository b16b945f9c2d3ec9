/*
 * Declares the typed binding for the export sheet layout. It holds five public action views and a
 * nullable showProgress variable, and offers static factories that either inflate
 * R.layout.dialog_export_data or attach to a root that is already inflated. The abstract
 * setShowProgress is implemented by a subclass, which stores the value in mShowProgress and
 * schedules a rebind; getShowProgress reads that field back. Each short inflate and bind overload
 * passes DataBindingUtil's default component to its longer deprecated twin, which calls into
 * ViewDataBinding.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.quavivik.barcontrol.R;

/**
 * Binding for the export sheet. showProgress shows the progress bar while a file is
 * requested.
 */
public abstract class DialogExportDataBinding extends ViewDataBinding {
    /**
     * Stores view references the subclass has already looked up. The base constructor receives the
     * count of observed local fields, which the subclass passes as zero.
     */
    protected DialogExportDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView actionCancel, TextView actionExcel, TextView actionExcelExtended,
            TextView actionPdf, TextView actionPdfExtended) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionCancel = actionCancel;
        this.actionExcel = actionExcel;
        this.actionExcelExtended = actionExcelExtended;
        this.actionPdf = actionPdf;
        this.actionPdfExtended = actionPdfExtended;
    }

    /**
     * Written by the subclass's setShowProgress and returned unchanged by getShowProgress; it
     * stays null until the first set.
     */
    @Bindable
    protected Boolean mShowProgress;

    @NonNull
    public final TextView actionCancel;

    @NonNull
    public final TextView actionExcel;

    @NonNull
    public final TextView actionExcelExtended;

    @NonNull
    public final TextView actionPdf;

    @NonNull
    public final TextView actionPdfExtended;

    /**
     * Implementations store the value in mShowProgress and mark the binding dirty, so the progress
     * bar's visibility is recomputed on the next rebind rather than at once.
     */
    public abstract void setShowProgress(@Nullable Boolean showProgress);

    @Nullable
    public Boolean getShowProgress() {
        return mShowProgress;
    }

    /**
     * Inflates R.layout.dialog_export_data with the default binding component. root may be null.
     */
    @NonNull
    public static DialogExportDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogExportDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogExportDataBinding>inflateInternal(inflater, R.layout.dialog_export_data, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root view is not attached.
     */
    @NonNull
    public static DialogExportDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogExportDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null root with attachToRoot false means no parent layout params are applied to the
        // inflated root view.
        return ViewDataBinding.<DialogExportDataBinding>inflateInternal(inflater, R.layout.dialog_export_data, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.dialog_export_data.
     */
    @NonNull
    public static DialogExportDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogExportDataBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The base bind returns the binding for this layout on the view; the cast assumes that
        // binding is a DialogExportDataBinding subtype.
        return (DialogExportDataBinding)bind(bindingComponent, view, R.layout.dialog_export_data);
    }
}
