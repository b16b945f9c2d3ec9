/*
 * Gives typed access to the two identified views of the main activity layout: the fragment
 * container and the progress bar. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_main, and every bind overload ends in ViewDataBinding.bind with the same
 * layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass that the mapper creates looks the
 * views up and hands them to the constructor, so the fields are filled before any caller sees the
 * binding.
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
import androidx.fragment.app.FragmentContainerView;

import org.quavivik.barcontrol.R;

/**
 * Binding for the activity_main layout: the navigation host and the progress bar
 * MainActivity shows while a screen loads.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FragmentContainerView navHostFragment, ProgressBar progressBar) {
        // ViewDataBinding sizes its table of observed fields from _localFieldCount, so this must
        // run before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.navHostFragment = navHostFragment;
        this.progressBar = progressBar;
    }

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Inflates R.layout.activity_main with the default binding component. root may be null.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload, so a component set through
        // DataBindingUtil.setDefaultComponent is used when one exists, and null is used when none
        // is.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Takes the component as a plain Object; the overloads without one call this with the
        // default component.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false leaves the new root unattached, so the caller must
        // add it to a window or parent itself.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.activity_main.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds because the mapper resolves R.layout.activity_main to this layout's
        // binding subclass.
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }
}
