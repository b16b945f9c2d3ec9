/*
 * Exposes the views of a scaling row, plus the bound Scaling and Settings values. The views are
 * two action icons, two containers, the leftover and status labels, a nested history list and a
 * divider. The inflate and bind overloads all reach the data binding library with the item_scaling
 * layout, which supplies a subclass that takes values through the setters and writes the labels.
 * Nothing here sets the nested list's adapter or items; only the reference is exposed.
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
import androidx.recyclerview.widget.RecyclerView;

import org.quavivik.barcontrol.R;
import org.quavivik.domain.model.Scaling;
import org.quavivik.domain.model.Settings;

public abstract class ItemScalingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionMenu;

  @NonNull
  public final ImageView actionMore;

  @NonNull
  public final LinearLayout containerBottleInfo;

  @NonNull
  public final LinearLayout containerColums;

  @NonNull
  public final TextView labelLeft;

  /**
   * The nested list for this row's history entries. This class only holds the reference.
   */
  @NonNull
  public final RecyclerView listScalingHistory;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View viewLine;

  /**
   * The Scaling last passed to setData. The subclass reads its count, formatted date, leftover and
   * status from it.
   */
  @Bindable
  protected Scaling mData;

  /**
   * Settings last passed to setSettings. In the subclass, storing them raises no rebind.
   */
  @Bindable
  protected Settings mSettings;

  /**
   * Receives every view the subclass located, both those written by expressions and the id-only
   * ones, such as the icons and the divider.
   */
  protected ItemScalingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionMenu, ImageView actionMore, LinearLayout containerBottleInfo,
      LinearLayout containerColums, TextView labelLeft, RecyclerView listScalingHistory,
      TextView tvStatus, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionMenu = actionMenu;
    this.actionMore = actionMore;
    this.containerBottleInfo = containerBottleInfo;
    this.containerColums = containerColums;
    this.labelLeft = labelLeft;
    this.listScalingHistory = listScalingHistory;
    this.tvStatus = tvStatus;
    this.viewLine = viewLine;
  }

  /**
   * Implemented by the subclass, which marks the data dirty and schedules a redraw of the labels.
   */
  public abstract void setData(@Nullable Scaling data);

  public abstract void setSettings(@Nullable Settings settings);

  @Nullable
  public Settings getSettings() {
    return mSettings;
  }

  @Nullable
  public Scaling getData() {
    return mData;
  }

  @NonNull
  public static ItemScalingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and lets attachToRoot decide whether the row joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScalingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScalingBinding>inflateInternal(inflater, R.layout.item_scaling, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScalingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScalingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemScalingBinding>inflateInternal(inflater, R.layout.item_scaling, null, false, component);
  }

  /**
   * Wraps a row view already inflated from this layout, for example a recycled one, instead of
   * inflating a new row.
   */
  public static ItemScalingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScalingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemScalingBinding)bind(component, view, R.layout.item_scaling);
  }
}
