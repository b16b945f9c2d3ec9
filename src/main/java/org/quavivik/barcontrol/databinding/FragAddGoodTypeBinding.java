/*
 * Exposes typed handles for the frag_add_good_type form, which has a name field and a create
 * button, plus the included toolbar binding. It holds a single bindable user. setUser is abstract,
 * so storing the user and refreshing views is left to a concrete subclass. getUser only returns
 * the last value held in mUser. The static factories inflate frag_add_good_type or bind an
 * existing view.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import org.quavivik.barcontrol.R;
import org.quavivik.domain.model.User;

public abstract class FragAddGoodTypeBinding extends ViewDataBinding {
  @NonNull
  public final Button actionCreate;

  @NonNull
  public final TextInputLayout containerName;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final ViewToolbarBinding toolbar;

  /**
   * Null until a subclass stores a user. It is read back through getUser.
   */
  @Bindable
  protected User mUser;

  /**
   * Parameters follow alphabetical field order. A subclass passes views by position, so any change
   * in order must be mirrored there.
   */
  protected FragAddGoodTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionCreate, TextInputLayout containerName, EditText inputName,
      ViewToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionCreate = actionCreate;
    this.containerName = containerName;
    this.inputName = inputName;
    this.toolbar = toolbar;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static FragAddGoodTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragAddGoodTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters, and is the parent only when attachToRoot is true.
    return ViewDataBinding.<FragAddGoodTypeBinding>inflateInternal(inflater, R.layout.frag_add_good_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragAddGoodTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragAddGoodTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent for layout parameters.
    return ViewDataBinding.<FragAddGoodTypeBinding>inflateInternal(inflater, R.layout.frag_add_good_type, null, false, component);
  }

  public static FragAddGoodTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragAddGoodTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from frag_add_good_type.
    return (FragAddGoodTypeBinding)bind(component, view, R.layout.frag_add_good_type);
  }
}
