/*
 * Declares the typed view references and the bindable settings, good and context variables for a
 * good-selection item layout, plus static entry points that inflate that layout or attach it to an
 * existing view. Overloads without a component fetch the default data-binding component and
 * forward to the component-taking forms, which call inflateInternal or bind with the
 * item_select_good layout id. Subclasses supply the setters, and so decide how a new value turns
 * into a redraw.
 */
package org.quavivik.barcontrol.databinding;

import android.content.Context;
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
import org.quavivik.domain.model.Good;
import org.quavivik.domain.model.Settings;

public abstract class ItemSelectGoodBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBottle;

  @NonNull
  public final TextView labelDensity;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelType;

  @NonNull
  public final TextView labelTypeVal;

  @NonNull
  public final TextView labelVolume;

  @NonNull
  public final TextView labelVolumeVal;

  @Bindable
  protected Settings mSettings;

  @Bindable
  protected Good mGood;

  @Bindable
  protected Context mContext;

  /**
   * The subclass locates the views and passes them in. They are stored once in final fields.
   */
  protected ItemSelectGoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBottle, TextView labelDensity, TextView labelTitle, TextView labelType,
      TextView labelTypeVal, TextView labelVolume, TextView labelVolumeVal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBottle = imgBottle;
    this.labelDensity = labelDensity;
    this.labelTitle = labelTitle;
    this.labelType = labelType;
    this.labelTypeVal = labelTypeVal;
    this.labelVolume = labelVolume;
    this.labelVolumeVal = labelVolumeVal;
  }

  @Nullable
  public Settings getSettings() {
    return mSettings;
  }

  public abstract void setSettings(@Nullable Settings settings);

  @Nullable
  public Good getGood() {
    return mGood;
  }

  public abstract void setGood(@Nullable Good good);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  public abstract void setContext(@Nullable Context context);

  @NonNull
  public static ItemSelectGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component so callers that never set one still get it. The
    // component-taking overloads are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectGoodBinding>inflateInternal(inflater, R.layout.item_select_good, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root is not attached and gets no parent layout parameters.
    return ViewDataBinding.<ItemSelectGoodBinding>inflateInternal(inflater, R.layout.item_select_good, null, false, component);
  }

  public static ItemSelectGoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectGoodBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind call which binding to build for the view. The result is
    // cast to this type.
    return (ItemSelectGoodBinding)bind(component, view, R.layout.item_select_good);
  }
}
