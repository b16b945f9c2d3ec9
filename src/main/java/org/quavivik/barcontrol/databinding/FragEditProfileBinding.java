/*
 * Binds a User object to the edit-profile layout and exposes its save button, photo views and both
 * text inputs. The toolbar is not a view but the nested binding of an included layout, which the
 * subclass creates during its own setup and passes to the constructor with the views. setUser is
 * abstract and implemented by the concrete subclass, and getUser reads the stored mUser back.
 * Inflation and bind overloads resolve R.layout.frag_edit_profile, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import org.quavivik.barcontrol.R;
import org.quavivik.domain.model.User;

/**
 * Binding for the edit-profile screen. The user variable fills the photo and both name
 * fields, and is passed on to the included toolbar.
 */
public abstract class FragEditProfileBinding extends ViewDataBinding {
    /**
     * toolbar is the nested binding of the included view_toolbar layout. Every other
     * argument is a view.
     */
    protected FragEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button actionSave, TextInputEditText inputFirstName, TextInputEditText inputLastName,
            ViewToolbarBinding toolbar, ImageView userImage, FrameLayout userImageLayout) {
        // Runs before any field is assigned, so ViewDataBinding holds the root and component when
        // the subclass first touches the fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionSave = actionSave;
        this.inputFirstName = inputFirstName;
        this.inputLastName = inputLastName;
        // Holds the included layout's own ViewDataBinding, so the toolbar's views are reached
        // through toolbar rather than directly on this binding.
        this.toolbar = toolbar;
        this.userImage = userImage;
        this.userImageLayout = userImageLayout;
    }

    @Bindable
    protected User mUser;

    @NonNull
    public final Button actionSave;

    @NonNull
    public final TextInputEditText inputFirstName;

    @NonNull
    public final TextInputEditText inputLastName;

    @NonNull
    public final ViewToolbarBinding toolbar;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final FrameLayout userImageLayout;

    /**
     * Nullable per its annotation; getUser returns null until this is called with a value.
     */
    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }

    /**
     * Inflates R.layout.frag_edit_profile with the default binding component. root may be null.
     */
    @NonNull
    public static FragEditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragEditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Takes the component as a plain Object; the overloads without one call this with the
        // default component.
        return ViewDataBinding.<FragEditProfileBinding>inflateInternal(inflater, R.layout.frag_edit_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragEditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflating with no parent leaves the root detached, so a fragment returning getRoot()
        // from onCreateView lets the fragment manager attach it.
        return ViewDataBinding.<FragEditProfileBinding>inflateInternal(inflater, R.layout.frag_edit_profile, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.frag_edit_profile.
     */
    @NonNull
    public static FragEditProfileBinding bind(@NonNull View view) {
        // Passes DataBindingUtil.getDefaultComponent(), which is null when no default component
        // was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragEditProfileBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds because the mapper resolves R.layout.frag_edit_profile to this binding's
        // subclass, which also builds the nested toolbar binding.
        return (FragEditProfileBinding)bind(bindingComponent, view, R.layout.frag_edit_profile);
    }
}
