/*
 * Exposes the views of the inventory list row as typed fields and offers static factories that
 * either inflate that row or attach to a row already inflated. Every factory ends in the data
 * binding library with the item_inventory layout id, and the library returns an instance of a
 * subclass that fills these fields. Callers hand the row its data through setInventory. The
 * subclass then writes that Inventory into the labels and the complete icon.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.quavivik.barcontrol.R;
import org.quavivik.domain.model.Inventory;

public abstract class ItemInventoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionInventoryComplete;

  @NonNull
  public final ImageView actionInventoryExport;

  @NonNull
  public final TextView labelInventoryBranch;

  @NonNull
  public final TextView labelInventoryDate;

  @NonNull
  public final TextView labelInventoryRow;

  @NonNull
  public final TextView labelInventoryStatus;

  /**
   * Holds the last Inventory passed to setInventory. It is null until one is set, and getInventory
   * only reads it back.
   */
  @Bindable
  protected Inventory mInventory;

  /**
   * Receives each view already located by the subclass. The fields are final, so a binding stays
   * tied to one row's views for its whole life.
   */
  protected ItemInventoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionInventoryComplete, ImageView actionInventoryExport,
      TextView labelInventoryBranch, TextView labelInventoryDate, TextView labelInventoryRow,
      TextView labelInventoryStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionInventoryComplete = actionInventoryComplete;
    this.actionInventoryExport = actionInventoryExport;
    this.labelInventoryBranch = labelInventoryBranch;
    this.labelInventoryDate = labelInventoryDate;
    this.labelInventoryRow = labelInventoryRow;
    this.labelInventoryStatus = labelInventoryStatus;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind
   * rather than updating the views at once.
   */
  public abstract void setInventory(@Nullable Inventory inventory);

  @Nullable
  public Inventory getInventory() {
    return mInventory;
  }

  @NonNull
  public static ItemInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. New code should call this overload instead of the
    // deprecated one that takes an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInventoryBinding>inflateInternal(inflater, R.layout.item_inventory, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the row is inflated detached, the same as passing a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemInventoryBinding>inflateInternal(inflater, R.layout.item_inventory, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere from the same layout, for example a recycled row, instead of
   * inflating a new one.
   */
  public static ItemInventoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInventoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemInventoryBinding)bind(component, view, R.layout.item_inventory);
  }
}
