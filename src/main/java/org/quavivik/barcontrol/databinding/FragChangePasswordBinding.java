/*
 * Declares the typed binding for the change-password screen. It holds a change button, three
 * password input fields, the nested binding of the included toolbar and a nullable User variable.
 * The subclass's setUser stores the user in mUser and hands it to the toolbar on the next rebind,
 * so callers set the user here rather than on the toolbar. The static inflate and bind overloads
 * resolve R.layout.frag_change_password, and the short forms pass DataBindingUtil's default
 * component to their deprecated twins.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import org.quavivik.barcontrol.R;
import org.quavivik.domain.model.User;

/**
 * Binding for the change-password screen. The user variable is passed on to the included
 * toolbar.
 */
public abstract class FragChangePasswordBinding extends ViewDataBinding {
    /**
     * toolbar is the nested binding of the included view_toolbar layout. Every other
     * argument is a view.
     */
    protected FragChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button actionChange, TextInputEditText inputNewPassword,
            TextInputEditText inputPassword, TextInputEditText inputReplyPassword,
            ViewToolbarBinding toolbar) {
        // _localFieldCount is the number of observed child slots; the subclass passes 1, for the
        // toolbar.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionChange = actionChange;
        this.inputNewPassword = inputNewPassword;
        this.inputPassword = inputPassword;
        this.inputReplyPassword = inputReplyPassword;
        this.toolbar = toolbar;
    }

    /**
     * Read by getUser and by the subclass during a rebind; it stays null until setUser runs.
     */
    @Bindable
    protected User mUser;

    @NonNull
    public final Button actionChange;

    @NonNull
    public final TextInputEditText inputNewPassword;

    @NonNull
    public final TextInputEditText inputPassword;

    @NonNull
    public final TextInputEditText inputReplyPassword;

    /**
     * This is a binding object, not a view. Its root lies inside this screen's layout, and its
     * pending bindings run within this binding's rebind.
     */
    @NonNull
    public final ViewToolbarBinding toolbar;

    /**
     * Implementations store the user and mark it dirty; the toolbar sees the new value only after
     * the next executeBindings.
     */
    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }

    /**
     * Inflates R.layout.frag_change_password with the default binding component. root may be null.
     */
    @NonNull
    public static FragChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // root supplies layout params for the inflated view even when attachToRoot is false.
        return ViewDataBinding.<FragChangePasswordBinding>inflateInternal(inflater, R.layout.frag_change_password, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root view is not attached.
     */
    @NonNull
    public static FragChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null root with attachToRoot false means no parent layout params are applied.
        return ViewDataBinding.<FragChangePasswordBinding>inflateInternal(inflater, R.layout.frag_change_password, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.frag_change_password.
     */
    @NonNull
    public static FragChangePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragChangePasswordBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast fails if the binding found for the view is not of this type.
        return (FragChangePasswordBinding)bind(bindingComponent, view, R.layout.frag_change_password);
    }
}
