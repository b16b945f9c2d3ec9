/*
 * Exposes typed handles to the views of the item_good layout and holds three bindable inputs, a
 * Settings, a Good and a Context, which a concrete subclass turns into view contents. Callers get
 * an instance from the static inflate methods, which inflate R.layout.item_good, or from bind on a
 * view that is already inflated. Each overload without a component argument forwards to the one
 * that takes DataBindingUtil's default component. The setters are abstract so the subclass can
 * record what changed and schedule a rebind, while the getters here return the stored fields.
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

public abstract class ItemGoodBinding extends ViewDataBinding {
  /**
   * View references are final and assigned once by the constructor, so they stay fixed for the
   * life of the binding.
   */
  @NonNull
  public final ImageView actionEdit;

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

  /**
   * The inputs are protected so subclass setters can store them; each getter returns whatever was
   * last set, which may be null.
   */
  @Bindable
  protected Settings mSettings;

  @Bindable
  protected Good mGood;

  @Bindable
  protected Context mContext;

  /**
   * The views arrive already located and cast by the subclass; _localFieldCount goes to
   * ViewDataBinding unchanged, and the subclass passes 0.
   */
  protected ItemGoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionEdit, ImageView imgBottle, TextView labelDensity, TextView labelTitle,
      TextView labelType, TextView labelTypeVal, TextView labelVolume, TextView labelVolumeVal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionEdit = actionEdit;
    this.imgBottle = imgBottle;
    this.labelDensity = labelDensity;
    this.labelTitle = labelTitle;
    this.labelType = labelType;
    this.labelTypeVal = labelTypeVal;
    this.labelVolume = labelVolume;
    this.labelVolumeVal = labelVolumeVal;
  }

  /**
   * Null is accepted; whether setting it schedules a rebind is up to the subclass.
   */
  public abstract void setSettings(@Nullable Settings settings);

  @Nullable
  public Settings getSettings() {
    return mSettings;
  }

  public abstract void setGood(@Nullable Good good);

  @Nullable
  public Good getGood() {
    return mGood;
  }

  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  /**
   * With attachToRoot true the inflated view is added to root; root may be null, in which case
   * nothing is attached.
   */
  @NonNull
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns the binding created for its root
    // view, typed as this class.
    return ViewDataBinding.<ItemGoodBinding>inflateInternal(inflater, R.layout.item_good, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false inflate the view detached, without layout params from a
    // parent.
    return ViewDataBinding.<ItemGoodBinding>inflateInternal(inflater, R.layout.item_good, null, false, component);
  }

  /**
   * Binds a view inflated elsewhere; the layout id passed along selects which binding is created
   * for it.
   */
  public static ItemGoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for R.layout.item_good being an ItemGoodBinding.
    return (ItemGoodBinding)bind(component, view, R.layout.item_good);
  }
}
