/*
 * Declares the binding for the view_toolbar layout, holding eight final view references and a
 * bindable User. Its static factories either inflate the layout or bind a view that is already
 * inflated. Each factory ends in a ViewDataBinding helper with R.layout.view_toolbar, and the
 * overloads without a component pass DataBindingUtil's default component. The concrete subclass
 * fills the view fields in its constructor and implements setUser, while getUser reads the shared
 * mUser field.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.quavivik.barcontrol.R;
import org.quavivik.domain.model.User;

public abstract class ViewToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final ImageView actionCompleted;

  @NonNull
  public final ImageView actionExport;

  @NonNull
  public final FrameLayout actionGoToAds;

  @NonNull
  public final AppCompatImageView actionHelp;

  @NonNull
  public final ImageView barControl;

  @NonNull
  public final LinearLayout imgMenu;

  @NonNull
  public final ImageView unseenAdsDot;

  /**
   * Written by the subclass's setUser and read by getUser; it stays null until a user is set.
   */
  @Bindable
  protected User mUser;

  /**
   * Stores the views the subclass has already looked up; _localFieldCount goes to ViewDataBinding
   * as the number of observed fields.
   */
  protected ViewToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionBack, ImageView actionCompleted, ImageView actionExport,
      FrameLayout actionGoToAds, AppCompatImageView actionHelp, ImageView barControl,
      LinearLayout imgMenu, ImageView unseenAdsDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBack = actionBack;
    this.actionCompleted = actionCompleted;
    this.actionExport = actionExport;
    this.actionGoToAds = actionGoToAds;
    this.actionHelp = actionHelp;
    this.barControl = barControl;
    this.imgMenu = imgMenu;
    this.unseenAdsDot = unseenAdsDot;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_toolbar under root, attaching it only when
    // attachToRoot is true, and returns the binding made for that layout.
    return ViewDataBinding.<ViewToolbarBinding>inflateInternal(inflater, R.layout.view_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view tree
    // itself.
    return ViewDataBinding.<ViewToolbarBinding>inflateInternal(inflater, R.layout.view_toolbar, null, false, component);
  }

  public static ViewToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a view_toolbar layout; the library's result is cast
    // to this type.
    return (ViewToolbarBinding)bind(component, view, R.layout.view_toolbar);
  }
}
