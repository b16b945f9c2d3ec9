/*
 * Gives typed access to the back action and the web view of the fragment_terms_of_use layout,
 * either by inflating the layout or by attaching to an already inflated root. Each overload ends
 * in a ViewDataBinding helper that returns FragmentTermsOfUseBindingImpl, which finds the two
 * views and passes them to the protected constructor. The overloads without a component forward to
 * the deprecated ones with DataBindingUtil's default component. Loading the terms into the web
 * view is left to the code that holds the binding.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.quavivik.barcontrol.R;

/**
 * Binding for the terms-of-use screen: a back action and the web view with the terms.
 */
public abstract class FragmentTermsOfUseBinding extends ViewDataBinding {
    /**
     * Receives the views that the subclass found; _localFieldCount counts watched observable
     * fields, and FragmentTermsOfUseBindingImpl passes 0 because nothing is observed.
     */
    protected FragmentTermsOfUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView actionBack, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBack = actionBack;
        this.webView = webView;
    }

    @NonNull
    public final ImageView actionBack;

    @NonNull
    public final WebView webView;

    /**
     * Inflates R.layout.fragment_terms_of_use with the default binding component. root may be null.
     */
    @NonNull
    public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // When attachToRoot is false the returned root is not yet in the hierarchy, and the caller
        // adds it, for example as a fragment's content view.
        return ViewDataBinding.<FragmentTermsOfUseBinding>inflateInternal(inflater, R.layout.fragment_terms_of_use, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root view is not attached.
     */
    @NonNull
    public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with a null parent, so the layout_ attributes of the root element are not
        // applied until a parent lays the view out.
        return ViewDataBinding.<FragmentTermsOfUseBinding>inflateInternal(inflater, R.layout.fragment_terms_of_use, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.fragment_terms_of_use.
     */
    @NonNull
    public static FragmentTermsOfUseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTermsOfUseBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FragmentTermsOfUseBinding)bind(bindingComponent, view, R.layout.fragment_terms_of_use);
    }
}
