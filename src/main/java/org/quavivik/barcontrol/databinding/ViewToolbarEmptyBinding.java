/*
 * Declares the binding for the view_toolbar_empty layout, exposing three ImageView fields and no
 * bindable variables. The static inflate and bind overloads route to the ViewDataBinding helpers
 * with R.layout.view_toolbar_empty, and they supply DataBindingUtil's default component when none
 * is given. The concrete subclass provides the views to the constructor.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.quavivik.barcontrol.R;

public abstract class ViewToolbarEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final ImageView barControl;

  @NonNull
  public final ImageView imgUser;

  /**
   * Takes the views the subclass looked up; the subclass passes 0 for _localFieldCount, so no
   * fields are observed.
   */
  protected ViewToolbarEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionBack, ImageView barControl, ImageView imgUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBack = actionBack;
    this.barControl = barControl;
    this.imgUser = imgUser;
  }

  @NonNull
  public static ViewToolbarEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewToolbarEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_toolbar_empty under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<ViewToolbarEmptyBinding>inflateInternal(inflater, R.layout.view_toolbar_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ViewToolbarEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewToolbarEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the caller must add getRoot() to a view tree.
    return ViewDataBinding.<ViewToolbarEmptyBinding>inflateInternal(inflater, R.layout.view_toolbar_empty, null, false, component);
  }

  public static ViewToolbarEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewToolbarEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a view_toolbar_empty layout; the library's result is
    // cast to this type.
    return (ViewToolbarEmptyBinding)bind(component, view, R.layout.view_toolbar_empty);
  }
}
