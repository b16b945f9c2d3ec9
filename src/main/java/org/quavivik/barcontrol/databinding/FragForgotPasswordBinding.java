/*
 * Holds typed references to the reset Button and the email TextInputEditText of the
 * frag_forgot_password layout, and offers static factories that produce the binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id. Every bind overload ends
 * in ViewDataBinding.bind. The overloads without a component argument only supply
 * DataBindingUtil.getDefaultComponent(). A subclass finds the views and hands them to the
 * protected constructor, so both fields are set before any caller gets the binding.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import org.quavivik.barcontrol.R;

/**
 * Binding for the forgotten-password screen: the email field and the reset action.
 */
public abstract class FragForgotPasswordBinding extends ViewDataBinding {
    /**
     * Called only by a subclass, which passes the views it located in the inflated tree;
     * _localFieldCount goes straight to ViewDataBinding as the number of observed local fields.
     */
    protected FragForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button actionReset, TextInputEditText inputEmail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionReset = actionReset;
        this.inputEmail = inputEmail;
    }

    @NonNull
    public final Button actionReset;

    @NonNull
    public final TextInputEditText inputEmail;

    /**
     * Inflates R.layout.frag_forgot_password with the default binding component. root may be null.
     */
    @NonNull
    public static FragForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload, so both paths inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The returned object is whatever binding class the data binding mapper pairs with
        // frag_forgot_password, cast to this type.
        return ViewDataBinding.<FragForgotPasswordBinding>inflateInternal(inflater, R.layout.frag_forgot_password, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root view is not attached.
     */
    @NonNull
    public static FragForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragForgotPasswordBinding>inflateInternal(inflater, R.layout.frag_forgot_password, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.frag_forgot_password.
     */
    @NonNull
    public static FragForgotPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragForgotPasswordBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FragForgotPasswordBinding)bind(bindingComponent, view, R.layout.frag_forgot_password);
    }
}
