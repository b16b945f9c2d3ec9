/*
 * Exposes the views of a scaling history row and the two values bound to it: a ChangelogResultItem
 * as data, and Settings. Every factory method passes the item_scaling_history layout id to the
 * data binding library. The library returns a subclass that takes the values through setData and
 * setSettings. The getters only read back the last values set, or null before any.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.quavivik.barcontrol.R;
import org.quavivik.domain.model.Settings;
import org.quavivik.domain.model.result.changelog.ChangelogResultItem;

public abstract class ItemScalingHistoryBinding extends ViewDataBinding {
  /**
   * Both containers and the two labels reuse view names from the scaling row, but this is a
   * separate layout with its own binding type.
   */
  @NonNull
  public final LinearLayout containerBottleInfo;

  @NonNull
  public final LinearLayout containerColums;

  @NonNull
  public final TextView labelLeft;

  @NonNull
  public final TextView tvStatus;

  /**
   * The changelog entry shown by this history row. It is null until setData is called.
   */
  @Bindable
  protected ChangelogResultItem mData;

  /**
   * Settings last passed to setSettings, read back through getSettings.
   */
  @Bindable
  protected Settings mSettings;

  /**
   * Stores the four views located by the subclass. The fields are final, so the binding stays tied
   * to one row's views.
   */
  protected ItemScalingHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerBottleInfo, LinearLayout containerColums, TextView labelLeft,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerBottleInfo = containerBottleInfo;
    this.containerColums = containerColums;
    this.labelLeft = labelLeft;
    this.tvStatus = tvStatus;
  }

  /**
   * Implemented by the subclass, which receives the changelog entry for this row.
   */
  public abstract void setData(@Nullable ChangelogResultItem data);

  public abstract void setSettings(@Nullable Settings settings);

  @Nullable
  public Settings getSettings() {
    return mSettings;
  }

  @Nullable
  public ChangelogResultItem getData() {
    return mData;
  }

  @NonNull
  public static ItemScalingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides, as in LayoutInflater, whether the
    // row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScalingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScalingHistoryBinding>inflateInternal(inflater, R.layout.item_scaling_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScalingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScalingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemScalingHistoryBinding>inflateInternal(inflater, R.layout.item_scaling_history, null, false, component);
  }

  /**
   * Wraps a history row view already inflated from this layout instead of inflating a new one.
   */
  public static ItemScalingHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScalingHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemScalingHistoryBinding)bind(component, view, R.layout.item_scaling_history);
  }
}
