/*
 * Drives the add-good form from its five bindable inputs. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits
 * and touches only the views whose inputs changed. The measurement unit toggles three frame
 * sections, type plus settings produce the good-type text, and density fills its field directly.
 * The user is forwarded to the included toolbar, which is registered both as local field 0 and as
 * a contained binding.
 */
package org.quavivik.barcontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import org.quavivik.barcontrol.R;
import org.quavivik.domain.model.GoodType;
import org.quavivik.domain.model.MeasurementUnit;
import org.quavivik.domain.model.Settings;
import org.quavivik.domain.model.User;

public class FragAddGoodBindingImpl extends FragAddGoodBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 29 slots in all. The view_toolbar include is slot 6, under the root in slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(29);
    sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {6},
            new int[] {R.layout.view_toolbar});
    // Views that have ids but no expressions take slots 7 to 28. Slots 1 to 5 hold the views that
    // carry binding expressions; these are located by tag rather than by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_bottle, 7);
    sViewsWithIds.put(R.id.container_name, 8);
    sViewsWithIds.put(R.id.input_name, 9);
    sViewsWithIds.put(R.id.action_select_good_type, 10);
    sViewsWithIds.put(R.id.container_barcode, 11);
    sViewsWithIds.put(R.id.input_barcode, 12);
    sViewsWithIds.put(R.id.action_barcode, 13);
    sViewsWithIds.put(R.id.gl_barcode, 14);
    sViewsWithIds.put(R.id.label_measurement_type, 15);
    sViewsWithIds.put(R.id.switch_measurement_type, 16);
    sViewsWithIds.put(R.id.container_bottle_weight, 17);
    sViewsWithIds.put(R.id.input_bottle_weight, 18);
    sViewsWithIds.put(R.id.action_calculate_bottle_weight, 19);
    sViewsWithIds.put(R.id.container_empty_bottle_weight, 20);
    sViewsWithIds.put(R.id.input_empty_bottle_wieght, 21);
    sViewsWithIds.put(R.id.action_calculate_empty_bottle_weight, 22);
    sViewsWithIds.put(R.id.container_volume, 23);
    sViewsWithIds.put(R.id.input_volume, 24);
    sViewsWithIds.put(R.id.action_calculate_volume, 25);
    sViewsWithIds.put(R.id.container_density, 26);
    sViewsWithIds.put(R.id.action_calculate_density, 27);
    sViewsWithIds.put(R.id.action_create, 28);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView2;
  @NonNull
  private final android.widget.FrameLayout mboundView3;
  @NonNull
  private final android.widget.FrameLayout mboundView4;

  public FragAddGoodBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 29 must match the size given to IncludedLayouts above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  private FragAddGoodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, the toolbar, watched through onFieldChange. Slots 5 and 1 are the density
    // and good-type inputs that receive text.
    super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.Button) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (com.davidmiguel.multistateswitch.MultiStateSwitch) bindings[16]
            , (org.quavivik.barcontrol.databinding.ViewToolbarBinding) bindings[6]
            );
    // Drops the tags used to find the bound views during mapping. From here on, fields hold these
    // views.
    this.inputDensity.setTag(null);
    this.inputGoodType.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.FrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.FrameLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.FrameLayout) bindings[4];
    this.mboundView4.setTag(null);
    // Routes the toolbar's rebind requests through this binding, so both bindings update in one
    // pass.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is the full-refresh bit. Every mask tested in executeBindings includes it, so the
        // next pass recomputes all views. The toolbar keeps its own flags, so it is invalidated
        // separately.
        mDirtyFlags = 0x40L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the toolbar counts as pending here, because this binding's pass executes it.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // A value of the wrong type for a known id throws ClassCastException from the cast. A null
    // value passes any cast.
    boolean variableSet = true;
        // ids: 12 measurement, 16 settings, 4 density, 20 user, 19 type
        if (12 == variableId) {
            setMeasurement((org.quavivik.domain.model.MeasurementUnit) variable);
        }
        else if (16 == variableId) {
            setSettings((org.quavivik.domain.model.Settings) variable);
        }
        else if (4 == variableId) {
            setDensity((java.lang.String) variable);
        }
        else if (20 == variableId) {
            setUser((org.quavivik.domain.model.User) variable);
        }
        else if (19 == variableId) {
            setType((org.quavivik.domain.model.GoodType) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setMeasurement(@Nullable MeasurementUnit Measurement) {
    // The value is stored before the bit is set, so the pass that sees bit 0x2 reads the new unit.
    // notifyPropertyChanged then informs observers of this binding.
    this.mMeasurement = Measurement;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setSettings(@Nullable Settings Settings) {
    this.mSettings = Settings;
    synchronized(this) {
        // Bit 0x4 is part of mask 0x64, which it shares with type. Changing only settings still
        // re-resolves the type name.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setDensity(@Nullable String Density) {
    this.mDensity = Density;
    synchronized(this) {
        // Bit 0x8 with 0x40 forms mask 0x48, the only test that rewrites inputDensity.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setUser(@Nullable User User) {
    this.mUser = User;
    synchronized(this) {
        // Bit 0x10 feeds mask 0x50, which copies the user into the toolbar.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setType(@Nullable GoodType Type) {
    this.mType = Type;
    synchronized(this) {
        // Bit 0x20 also belongs to mask 0x64, which re-reads the name from the new type.
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the toolbar, so both bindings share one lifecycle owner.
    this.toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the toolbar, is observed. Any other id reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangeToolbar((org.quavivik.barcontrol.databinding.ViewToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(org.quavivik.barcontrol.databinding.ViewToolbarBinding Toolbar, int fieldId) {
    // fieldId 0 is the library's id for all properties. Setting bit 0x1 makes hasPendingBindings
    // report work, and returning true lets the library request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears the flags under the lock. A setter that runs during the pass then
      // sets fresh bits and triggers another pass, instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MeasurementUnit measurement = mMeasurement;
    Settings settings = mSettings;
    String density = mDensity;
    User user = mUser;
    GoodType type = mType;
    java.lang.String typeName = null;
    int measurementEqualsMillilitreViewVISIBLEViewGONE = 0;
    int measurementEqualsGramViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x42L) != 0) {
                // The comparison is by reference to the singletons. For Gram, sections 2, 3 and 4
                // all become GONE. For Milliliter, all three are VISIBLE. For null or any other
                // unit, 2 and 3 are GONE and 4 is VISIBLE.
                boolean measurementEqualsMillilitre = (measurement) == (org.quavivik.domain.model.MeasurementUnit.Milliliter.INSTANCE);
                boolean measurementEqualsGram = (measurement) == (org.quavivik.domain.model.MeasurementUnit.Gram.INSTANCE);
            if(measurementEqualsMillilitre) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            if(measurementEqualsGram) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }

                measurementEqualsMillilitreViewVISIBLEViewGONE = ((measurementEqualsMillilitre) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                measurementEqualsGramViewGONEViewVISIBLE = ((measurementEqualsGram) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x64L) != 0) {
            // A null type skips getName and leaves typeName null for the good-type field. Settings
            // is passed to getName as is, even when it is null.
            if (type != null) {
                // read type.getName(settings)
                typeName = type.getName(settings);
            }
        }

        if ((dirtyFlags & 0x48L) != 0) {
            // Runs on a density change or a full refresh. The adapter leaves the field untouched
            // when the new text equals the current text.
            TextViewBindingAdapter.setText(this.inputDensity, density);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.inputGoodType, typeName);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Sections 2 and 3 follow the millilitre test. Section 4 uses the negated gram test,
            // so it shows for every value except Gram.
            this.mboundView2.setVisibility(measurementEqualsMillilitreViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(measurementEqualsMillilitreViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(measurementEqualsGramViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Only the toolbar's variable is set here. Its views update inside executeBindingsOn
            // below.
            this.toolbar.setUser(user);
        }
        // Runs on every pass, so work flagged in the toolbar is applied in the same frame as this
        // form.
        executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
