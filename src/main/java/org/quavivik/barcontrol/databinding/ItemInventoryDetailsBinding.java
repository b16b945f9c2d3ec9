/*
 * Exposes the three labels of an inventory detail row and the three values bound to it: a Context,
 * a Good and Settings. The static inflate and bind methods all end in the data binding library
 * with the item_inventory_details layout, which yields a subclass that takes each value through
 * its setter and writes the labels. Getters return whatever was last set, or null.
 */
package org.quavivik.barcontrol.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.quavivik.barcontrol.R;
import org.quavivik.domain.model.Good;
import org.quavivik.domain.model.Settings;

public abstract class ItemInventoryDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelDensityVal;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelVolumeVal;

  /**
   * A Context supplied as a bound variable. The subclass passes it, together with the Good, to the
   * name formatter for the title label.
   */
  @Bindable
  protected Context mContext;

  /**
   * Holds the Good whose name, leftover and capacity the row shows. It is null until setGood is
   * called.
   */
  @Bindable
  protected Good mGood;

  /**
   * Settings are held and returned by getSettings, but in the subclass setting them does not by
   * itself redraw the row.
   */
  @Bindable
  protected Settings mSettings;

  /**
   * Stores the views found by the subclass, which maps the density label to slot 3, the title to
   * slot 1 and the volume label to slot 2.
   */
  protected ItemInventoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelDensityVal, TextView labelTitle, TextView labelVolumeVal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelDensityVal = labelDensityVal;
    this.labelTitle = labelTitle;
    this.labelVolumeVal = labelVolumeVal;
  }

  public abstract void setContext(@Nullable Context context);

  public abstract void setGood(@Nullable Good good);

  public abstract void setSettings(@Nullable Settings settings);

  @Nullable
  public Settings getSettings() {
    return mSettings;
  }

  @Nullable
  public Good getGood() {
    return mGood;
  }

  @Nullable
  public Context getContext() {
    return mContext;
  }

  @NonNull
  public static ItemInventoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and defers attaching to attachToRoot, as LayoutInflater
    // does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInventoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInventoryDetailsBinding>inflateInternal(inflater, R.layout.item_inventory_details, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInventoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInventoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemInventoryDetailsBinding>inflateInternal(inflater, R.layout.item_inventory_details, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ItemInventoryDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInventoryDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemInventoryDetailsBinding)bind(component, view, R.layout.item_inventory_details);
  }
}
