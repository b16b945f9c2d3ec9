/*
 * Gives typed access to the views of frag_profile, plus one bindable User object. The views are
 * the user image and name, the name and mail labels, and the action views for editing, changing
 * the password, help, terms and logging out. The static inflate and bind overloads resolve
 * R.layout.frag_profile through ViewDataBinding. A concrete subclass must find the views and pass
 * them to the protected constructor, and it must implement setUser.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.quavivik.barcontrol.R;
import org.quavivik.domain.model.User;

/**
 * Base class for derived Binding classes.
 */
public abstract class FragProfileBinding extends ViewDataBinding {
    /**
     * Receives the views already cast by the subclass. Their order must match the order in which
     * the subclass passes them.
     */
    protected FragProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView actionChangePass, TextView actionEdit, FrameLayout actionHelp,
            TextView actionLogOut, TextView actionTerms, TextView labelMail, TextView labelName,
            ImageView userImage, TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionChangePass = actionChangePass;
        this.actionEdit = actionEdit;
        this.actionHelp = actionHelp;
        this.actionLogOut = actionLogOut;
        this.actionTerms = actionTerms;
        this.labelMail = labelMail;
        this.labelName = labelName;
        this.userImage = userImage;
        this.userName = userName;
    }

    @Bindable
    protected User mUser;

    @NonNull
    public final TextView actionChangePass;

    @NonNull
    public final TextView actionEdit;

    /**
     * Held as a FrameLayout, unlike the other action views, which are TextViews.
     */
    @NonNull
    public final FrameLayout actionHelp;

    @NonNull
    public final TextView actionLogOut;

    @NonNull
    public final TextView actionTerms;

    @NonNull
    public final TextView labelMail;

    @NonNull
    public final TextView labelName;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView userName;

    /**
     * Accepts null, as the annotation states. Implementations must store the value and request a
     * rebind for the views to change.
     */
    public abstract void setUser(@Nullable User User);

    /**
     * Returns the stored reference as it is, so callers must handle null before the first setUser.
     */
    @Nullable
    public User getUser() {
        return mUser;
    }

    @NonNull
    public static FragProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // If attachToRoot is true, the tree is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<FragProfileBinding>inflateInternal(inflater, R.layout.frag_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates without a parent, so the returned tree is detached.
        return ViewDataBinding.<FragProfileBinding>inflateInternal(inflater, R.layout.frag_profile, null, false, bindingComponent);
    }

    @NonNull
    public static FragProfileBinding bind(@NonNull View view) {
        // Binds a view that was already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragProfileBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must come from frag_profile, since the result is cast to this type.
        return (FragProfileBinding)bind(bindingComponent, view, R.layout.frag_profile);
    }
}
