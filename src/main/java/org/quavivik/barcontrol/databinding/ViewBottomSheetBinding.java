/*
 * Holds typed references to a bottom sheet's cancel card, list card, branch list and title, plus
 * one bindable Branch variable. It also offers static helpers that inflate the view_bottom_sheet
 * layout or attach to an existing view. Callers reach the views through the public final fields,
 * for instance to configure the branch list, while the subclass decides what setting a Branch
 * does.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.quavivik.barcontrol.R;
import org.quavivik.domain.model.Branch;

public abstract class ViewBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final CardView actionCancel;

  @NonNull
  public final CardView listContainer;

  @NonNull
  public final RecyclerView recyclerBranches;

  @NonNull
  public final TextView title;

  /**
   * Holds the last Branch passed to setData. getData returns it unchanged, possibly null.
   */
  @Bindable
  protected Branch mData;

  /**
   * The subclass finds the four views and passes them in; they are kept in final fields.
   */
  protected ViewBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView actionCancel, CardView listContainer, RecyclerView recyclerBranches, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionCancel = actionCancel;
    this.listContainer = listContainer;
    this.recyclerBranches = recyclerBranches;
    this.title = title;
  }

  @Nullable
  public Branch getData() {
    return mData;
  }

  public abstract void setData(@Nullable Branch data);

  @NonNull
  public static ViewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component before forwarding to the deprecated component-taking
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBottomSheetBinding>inflateInternal(inflater, R.layout.view_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the sheet's root is created detached and without parent layout
    // parameters.
    return ViewDataBinding.<ViewBottomSheetBinding>inflateInternal(inflater, R.layout.view_bottom_sheet, null, false, component);
  }

  public static ViewBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind call which binding to build for the view.
    return (ViewBottomSheetBinding)bind(component, view, R.layout.view_bottom_sheet);
  }
}
