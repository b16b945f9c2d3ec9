/*
 * Holds the four views of the scanner layout and provides the ways to create the binding: inflate
 * with or without a parent, or bind to a view already inflated. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() on to its deprecated twin, which calls
 * inflateInternal or the general bind with R.layout.frag_scanner. There are no variables, so the
 * views are the binding's only state.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.quavivik.barcontrol.R;

/**
 * Binding for the full-screen barcode scanner: the camera preview, the pulsing frame and
 * the flash and close actions.
 */
public abstract class FragScannerBinding extends ViewDataBinding {
    /**
     * The implementation calls this with the views already looked up by id, in the order of the
     * field names, so the slots passed in run 3, 4, 2, 1.
     */
    protected FragScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView actionClose, ImageView actionFlash, ImageView scannerImage,
            PreviewView scannerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionClose = actionClose;
        this.actionFlash = actionFlash;
        this.scannerImage = scannerImage;
        this.scannerView = scannerView;
    }

    @NonNull
    public final ImageView actionClose;

    @NonNull
    public final ImageView actionFlash;

    @NonNull
    public final ImageView scannerImage;

    /**
     * The CameraX preview surface. Like the three image views, it is set once in the constructor
     * and marked non-null.
     */
    @NonNull
    public final PreviewView scannerView;

    /**
     * Inflates R.layout.frag_scanner with the default binding component. root may be null.
     */
    @NonNull
    public static FragScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // attachToRoot is handed to inflateInternal as given. With a null root there is nothing to
        // attach to.
        return ViewDataBinding.<FragScannerBinding>inflateInternal(inflater, R.layout.frag_scanner, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root view is not attached.
     */
    @NonNull
    public static FragScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Without a parent, the root's layout_ attributes are not turned into layout params.
        return ViewDataBinding.<FragScannerBinding>inflateInternal(inflater, R.layout.frag_scanner, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.frag_scanner.
     */
    @NonNull
    public static FragScannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragScannerBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Casts whatever the general bind returns for this layout id to this type.
        return (FragScannerBinding)bind(bindingComponent, view, R.layout.frag_scanner);
    }
}
