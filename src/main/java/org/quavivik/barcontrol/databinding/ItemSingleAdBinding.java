/*
 * Declares the single image view and the two bindable variables, settings and ad, for a one-ad
 * item layout. It also offers static entry points that inflate the item_single_ad layout or bind
 * an existing view to it. Overloads without a component use the data-binding default component and
 * forward to the deprecated component-taking forms.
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

import com.google.android.material.imageview.ShapeableImageView;

import org.quavivik.barcontrol.R;
import org.quavivik.domain.model.Settings;
import org.quavivik.domain.model.result.Ad;

public abstract class ItemSingleAdBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView imageViewAd;

  /**
   * Subclasses read both variables to choose the image. The getters return whatever was last set,
   * which may be null.
   */
  @Bindable
  protected Settings mSettings;

  @Bindable
  protected Ad mAd;

  /**
   * Receives the image view already located by the subclass and keeps it in a final field.
   */
  protected ItemSingleAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView imageViewAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewAd = imageViewAd;
  }

  @Nullable
  public Settings getSettings() {
    return mSettings;
  }

  public abstract void setSettings(@Nullable Settings settings);

  @Nullable
  public Ad getAd() {
    return mAd;
  }

  public abstract void setAd(@Nullable Ad ad);

  @NonNull
  public static ItemSingleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false lets the parent supply layout parameters without the
    // view being added to it.
    return ViewDataBinding.<ItemSingleAdBinding>inflateInternal(inflater, R.layout.item_single_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSingleAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSingleAdBinding>inflateInternal(inflater, R.layout.item_single_ad, null, false, component);
  }

  public static ItemSingleAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSingleAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind call which binding to build. The result is cast to this
    // type.
    return (ItemSingleAdBinding)bind(component, view, R.layout.item_single_ad);
  }
}
