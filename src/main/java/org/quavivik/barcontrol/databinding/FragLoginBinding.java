/*
 * Gives typed access to the views of frag_login: the email and password fields with their input
 * layouts, the login button, the forgot-password and register views, a title, and the included
 * empty toolbar. The toolbar is reached as a ViewToolbarEmptyBinding. No bindable variables are
 * declared, so the class only holds views. Every static inflate and bind overload reaches
 * ViewDataBinding with R.layout.frag_login, and FragLoginBindingImpl fills the fields through the
 * protected constructor.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.quavivik.barcontrol.R;

/**
 * Base class for derived Binding classes.
 */
public abstract class FragLoginBinding extends ViewDataBinding {
    /**
     * Receives the views in the order the subclass casts them from its bindings array. Reordering
     * these parameters means changing those casts as well.
     */
    protected FragLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView actionForgotPassword, Button actionLogin, TextView actionRegister,
            TextInputLayout containerEmail, TextInputLayout containerPassword,
            TextInputEditText inputEmail, TextInputEditText inputPassword, TextView title,
            ViewToolbarEmptyBinding toolbar) {
        // Passes the component, root and tracked-field count to ViewDataBinding before the fields
        // are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionForgotPassword = actionForgotPassword;
        this.actionLogin = actionLogin;
        this.actionRegister = actionRegister;
        this.containerEmail = containerEmail;
        this.containerPassword = containerPassword;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    public final TextView actionForgotPassword;

    @NonNull
    public final Button actionLogin;

    @NonNull
    public final TextView actionRegister;

    @NonNull
    public final TextInputLayout containerEmail;

    @NonNull
    public final TextInputLayout containerPassword;

    /**
     * The text inputs sit inside containerEmail and containerPassword, which are the
     * TextInputLayouts that wrap them.
     */
    @NonNull
    public final TextInputEditText inputEmail;

    @NonNull
    public final TextInputEditText inputPassword;

    @NonNull
    public final TextView title;

    /**
     * A binding rather than a view, because the toolbar comes from an included layout with its own
     * binding.
     */
    @NonNull
    public final ViewToolbarEmptyBinding toolbar;

    @NonNull
    public static FragLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // If attachToRoot is true, the tree is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<FragLoginBinding>inflateInternal(inflater, R.layout.frag_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates without a parent, so the tree is returned detached.
        return ViewDataBinding.<FragLoginBinding>inflateInternal(inflater, R.layout.frag_login, null, false, bindingComponent);
    }

    @NonNull
    public static FragLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragLoginBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must belong to frag_login, since the result is cast to this type.
        return (FragLoginBinding)bind(bindingComponent, view, R.layout.frag_login);
    }
}
