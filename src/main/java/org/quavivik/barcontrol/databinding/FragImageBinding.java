/*
 * Binds one int variable, the page position, to the image layout. setPosition is abstract and
 * implemented by the concrete subclass that the mapper creates, and getPosition reads the stored
 * mPosition back. Inflation and bind overloads resolve R.layout.frag_image, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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

/**
 * Binding for one page of the usage guide. position picks the GIF the page shows.
 */
public abstract class FragImageBinding extends ViewDataBinding {
    protected FragImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // No views are exposed, so the constructor only records the component, root and local
        // field count.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Bindable
    protected int mPosition;

    /**
     * Implemented by the concrete subclass; it takes a plain int, so there is no null case.
     */
    public abstract void setPosition(int position);

    public int getPosition() {
        // Returns 0 before any setPosition call, the same as for the first page.
        return mPosition;
    }

    /**
     * Inflates R.layout.frag_image with the default binding component. root may be null.
     */
    @NonNull
    public static FragImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Takes the component as a plain Object; the overloads without one call this with the
        // default component.
        return ViewDataBinding.<FragImageBinding>inflateInternal(inflater, R.layout.frag_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Uses a null parent and attachToRoot false, so the returned root is detached until the
        // caller adds it.
        return ViewDataBinding.<FragImageBinding>inflateInternal(inflater, R.layout.frag_image, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.frag_image.
     */
    @NonNull
    public static FragImageBinding bind(@NonNull View view) {
        // Passes DataBindingUtil.getDefaultComponent(), which is null when no default component
        // was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragImageBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds because the mapper resolves R.layout.frag_image to this binding's
        // subclass.
        return (FragImageBinding)bind(bindingComponent, view, R.layout.frag_image);
    }
}
