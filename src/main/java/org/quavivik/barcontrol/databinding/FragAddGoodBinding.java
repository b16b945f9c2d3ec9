/*
 * Exposes typed handles to every view of the frag_add_good form plus the nested toolbar binding.
 * The form covers name, good type, barcode, a measurement switch, bottle weights, volume, density
 * and a create button. The binding also holds five bindable inputs: settings, good type, user,
 * density text and measurement unit. Callers supply these through the abstract setters, which a
 * concrete subclass implements. The getters here only return the last stored value. Static
 * factories inflate frag_add_good or bind an existing view, and return this type.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.davidmiguel.multistateswitch.MultiStateSwitch;
import com.google.android.material.textfield.TextInputLayout;

import org.quavivik.barcontrol.R;
import org.quavivik.domain.model.GoodType;
import org.quavivik.domain.model.MeasurementUnit;
import org.quavivik.domain.model.Settings;
import org.quavivik.domain.model.User;

public abstract class FragAddGoodBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionBarcode;

  @NonNull
  public final ImageButton actionCalculateBottleWeight;

  @NonNull
  public final ImageButton actionCalculateDensity;

  @NonNull
  public final ImageButton actionCalculateEmptyBottleWeight;

  @NonNull
  public final ImageButton actionCalculateVolume;

  @NonNull
  public final Button actionCreate;

  @NonNull
  public final TextInputLayout actionSelectGoodType;

  @NonNull
  public final TextInputLayout containerBarcode;

  @NonNull
  public final TextInputLayout containerBottleWeight;

  @NonNull
  public final TextInputLayout containerDensity;

  @NonNull
  public final TextInputLayout containerEmptyBottleWeight;

  @NonNull
  public final TextInputLayout containerName;

  @NonNull
  public final TextInputLayout containerVolume;

  @NonNull
  public final Guideline glBarcode;

  @NonNull
  public final ImageView imgBottle;

  @NonNull
  public final EditText inputBarcode;

  @NonNull
  public final EditText inputBottleWeight;

  @NonNull
  public final EditText inputDensity;

  @NonNull
  public final EditText inputEmptyBottleWieght;

  @NonNull
  public final EditText inputGoodType;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputVolume;

  @NonNull
  public final TextView labelMeasurementType;

  @NonNull
  public final MultiStateSwitch switchMeasurementType;

  /**
   * This is the binding of the included view_toolbar layout, not a plain view. The subclass pushes
   * the user into it.
   */
  @NonNull
  public final ViewToolbarBinding toolbar;

  /**
   * Combined with mType to resolve the name shown in the good-type field. A change to either one
   * re-resolves that text.
   */
  @Bindable
  protected Settings mSettings;

  @Bindable
  protected GoodType mType;

  @Bindable
  protected User mUser;

  /**
   * Held as text, not a number, and written directly into the density input on rebind.
   */
  @Bindable
  protected String mDensity;

  /**
   * Compared by reference with the Milliliter and Gram singletons to decide which form sections
   * are visible.
   */
  @Bindable
  protected MeasurementUnit mMeasurement;

  /**
   * Views arrive in alphabetical field order and the subclass casts them by position. Seven
   * TextInputLayouts and seven EditTexts share types, so a reorder compiles but attaches the wrong
   * views.
   */
  protected FragAddGoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionBarcode, ImageButton actionCalculateBottleWeight,
      ImageButton actionCalculateDensity, ImageButton actionCalculateEmptyBottleWeight,
      ImageButton actionCalculateVolume, Button actionCreate,
      TextInputLayout actionSelectGoodType, TextInputLayout containerBarcode,
      TextInputLayout containerBottleWeight, TextInputLayout containerDensity,
      TextInputLayout containerEmptyBottleWeight, TextInputLayout containerName,
      TextInputLayout containerVolume, Guideline glBarcode, ImageView imgBottle,
      EditText inputBarcode, EditText inputBottleWeight, EditText inputDensity,
      EditText inputEmptyBottleWieght, EditText inputGoodType, EditText inputName,
      EditText inputVolume, TextView labelMeasurementType, MultiStateSwitch switchMeasurementType,
      ViewToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarcode = actionBarcode;
    this.actionCalculateBottleWeight = actionCalculateBottleWeight;
    this.actionCalculateDensity = actionCalculateDensity;
    this.actionCalculateEmptyBottleWeight = actionCalculateEmptyBottleWeight;
    this.actionCalculateVolume = actionCalculateVolume;
    this.actionCreate = actionCreate;
    this.actionSelectGoodType = actionSelectGoodType;
    this.containerBarcode = containerBarcode;
    this.containerBottleWeight = containerBottleWeight;
    this.containerDensity = containerDensity;
    this.containerEmptyBottleWeight = containerEmptyBottleWeight;
    this.containerName = containerName;
    this.containerVolume = containerVolume;
    this.glBarcode = glBarcode;
    this.imgBottle = imgBottle;
    this.inputBarcode = inputBarcode;
    this.inputBottleWeight = inputBottleWeight;
    this.inputDensity = inputDensity;
    this.inputEmptyBottleWieght = inputEmptyBottleWieght;
    this.inputGoodType = inputGoodType;
    this.inputName = inputName;
    this.inputVolume = inputVolume;
    this.labelMeasurementType = labelMeasurementType;
    this.switchMeasurementType = switchMeasurementType;
    this.toolbar = toolbar;
  }

  /**
   * Setters are abstract so each implementation can mark its own dirty bit before requesting a
   * rebind. Assigning the protected field alone would leave the views unchanged.
   */
  public abstract void setSettings(@Nullable Settings settings);

  @Nullable
  public Settings getSettings() {
    return mSettings;
  }

  public abstract void setType(@Nullable GoodType type);

  @Nullable
  public GoodType getType() {
    return mType;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  public abstract void setDensity(@Nullable String density);

  @Nullable
  public String getDensity() {
    // Returns the last value passed to setDensity, not the current text of inputDensity.
    return mDensity;
  }

  public abstract void setMeasurement(@Nullable MeasurementUnit measurement);

  @Nullable
  public MeasurementUnit getMeasurement() {
    return mMeasurement;
  }

  @NonNull
  public static FragAddGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragAddGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<FragAddGoodBinding>inflateInternal(inflater, R.layout.frag_add_good, root, attachToRoot, component);
  }

  @NonNull
  public static FragAddGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragAddGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to resolve layout parameters against.
    return ViewDataBinding.<FragAddGoodBinding>inflateInternal(inflater, R.layout.frag_add_good, null, false, component);
  }

  public static FragAddGoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragAddGoodBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from frag_add_good. The cast relies on the library resolving
    // that layout id to this binding type.
    return (FragAddGoodBinding)bind(component, view, R.layout.frag_add_good);
  }
}
