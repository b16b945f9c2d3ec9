/*
 * Declares the binding for the item_good_type layout, which exposes no view handles and has two
 * bindable inputs, a Settings and a GoodType. The static inflate and bind methods resolve
 * R.layout.item_good_type, and the overloads without a component forward to DataBindingUtil's
 * default component. The subclass implements the abstract setters so it can mark its inputs dirty
 * and schedule a rebind.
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
import org.quavivik.domain.model.GoodType;
import org.quavivik.domain.model.Settings;

public abstract class ItemGoodTypeBinding extends ViewDataBinding {
  @Bindable
  protected Settings mSettings;

  @Bindable
  protected GoodType mData;

  /**
   * No views are exposed, so only the component, the root and the observed-field count reach
   * ViewDataBinding.
   */
  protected ItemGoodTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSettings(@Nullable Settings settings);

  @Nullable
  public Settings getSettings() {
    return mSettings;
  }

  /**
   * Abstract so the subclass can mark data dirty; getData returns the last value set, which may be
   * null.
   */
  public abstract void setData(@Nullable GoodType data);

  @Nullable
  public GoodType getData() {
    return mData;
  }

  @NonNull
  public static ItemGoodTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; the binding returned is the
    // new view's either way.
    return ViewDataBinding.<ItemGoodTypeBinding>inflateInternal(inflater, R.layout.item_good_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<ItemGoodTypeBinding>inflateInternal(inflater, R.layout.item_good_type, null, false, component);
  }

  public static ItemGoodTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for this layout id being of this type.
    return (ItemGoodTypeBinding)bind(component, view, R.layout.item_good_type);
  }
}
