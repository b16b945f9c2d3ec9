/*
 * Abstract binding type for the dialog_ad_list layout, through which callers reach the sheet's
 * views as typed fields. Each static inflate and bind method forwards to the library, which
 * creates the concrete subclass through the app's mapper. That subclass calls the constructor,
 * which stores the four views once.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.quavivik.barcontrol.R;

/**
 * Binding for the ad list sheet: its list, close action, empty message and progress.
 */
public abstract class DialogAdListBinding extends ViewDataBinding {
    /**
     * Parameters follow field name order, not the slot order in the layout; the subclass matches
     * each slot to its parameter.
     */
    protected DialogAdListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView actionClose, LinearLayout containerNoResult, RecyclerView listAds,
            ProgressBar progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionClose = actionClose;
        this.containerNoResult = containerNoResult;
        this.listAds = listAds;
        this.progress = progress;
    }

    /**
     * Set only in the constructor, so each of these fields keeps the same view for the life of the
     * binding.
     */
    @NonNull
    public final ImageView actionClose;

    @NonNull
    public final LinearLayout containerNoResult;

    @NonNull
    public final RecyclerView listAds;

    @NonNull
    public final ProgressBar progress;

    /**
     * Inflates R.layout.dialog_ad_list with the default binding component. root may be null.
     */
    @NonNull
    public static DialogAdListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with whatever component DataBindingUtil currently holds as its default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAdListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // With attachToRoot false, a non-null root only supplies layout parameters, and the
        // inflated view comes back unattached.
        return ViewDataBinding.<DialogAdListBinding>inflateInternal(inflater, R.layout.dialog_ad_list, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root view is not attached.
     */
    @NonNull
    public static DialogAdListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAdListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes a null parent and false, which is what the one-argument overload relies on.
        return ViewDataBinding.<DialogAdListBinding>inflateInternal(inflater, R.layout.dialog_ad_list, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.dialog_ad_list.
     */
    @NonNull
    public static DialogAdListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAdListBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds as long as the mapper returns this layout's binding class for
        // R.layout.dialog_ad_list.
        return (DialogAdListBinding)bind(bindingComponent, view, R.layout.dialog_ad_list);
    }
}
