/*
 * Declares the binding for item_good_type_new, exposing the edit icon, the layout that holds it
 * and the name TextView as final fields, plus Settings and GoodType inputs. inflate and bind
 * resolve R.layout.item_good_type_new, and the overloads without a component forward to
 * DataBindingUtil's default component. The subclass hands the located views to the constructor and
 * implements the setters that schedule rebinds.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.quavivik.barcontrol.R;
import org.quavivik.domain.model.GoodType;
import org.quavivik.domain.model.Settings;

public abstract class ItemGoodTypeNewBinding extends ViewDataBinding {
  /**
   * The handles are assigned once in the constructor from views the subclass has already located
   * and cast.
   */
  @NonNull
  public final ImageView actionEdit;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextView nameView;

  /**
   * Inputs the subclass reads when it computes the displayed name; the getters return them as last
   * set, possibly null.
   */
  @Bindable
  protected Settings mSettings;

  @Bindable
  protected GoodType mData;

  /**
   * _localFieldCount is passed on to ViewDataBinding unchanged; the subclass passes 0.
   */
  protected ItemGoodTypeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionEdit, LinearLayout editLayout, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionEdit = actionEdit;
    this.editLayout = editLayout;
    this.nameView = nameView;
  }

  public abstract void setSettings(@Nullable Settings settings);

  @Nullable
  public Settings getSettings() {
    return mSettings;
  }

  public abstract void setData(@Nullable GoodType data);

  @Nullable
  public GoodType getData() {
    return mData;
  }

  @NonNull
  public static ItemGoodTypeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodTypeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; the binding returned is the
    // new view's either way.
    return ViewDataBinding.<ItemGoodTypeNewBinding>inflateInternal(inflater, R.layout.item_good_type_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodTypeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodTypeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false inflate the view detached.
    return ViewDataBinding.<ItemGoodTypeNewBinding>inflateInternal(inflater, R.layout.item_good_type_new, null, false, component);
  }

  public static ItemGoodTypeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodTypeNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for this layout id being an ItemGoodTypeNewBinding.
    return (ItemGoodTypeNewBinding)bind(component, view, R.layout.item_good_type_new);
  }
}
