/*
 * Renders an Inventory into a list row: the complete icon shows only for ongoing inventories, and
 * the branch, date and row labels are filled in. setInventory stores the value, raises dirty bit
 * 0x1 and requests a rebind. The library later calls executeBindings, which takes and clears the
 * bits under a lock, reads the Inventory once and writes all four views. invalidateAll, called at
 * the end of construction, raises bit 0x2 so that the first pass runs even if no Inventory was
 * ever set.
 */
package org.quavivik.barcontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.quavivik.barcontrol.R;

public class ItemInventoryBindingImpl extends ItemInventoryBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions get slots 5 and 6, after the bound views in slots
        // 0 to 4. That is why mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_inventory_status, 5);
        sViewsWithIds.put(R.id.action_inventory_export, 6);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ItemInventoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout once and returns the views indexed by slot, so the private
        // constructor can cast them without looking them up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemInventoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, because the Inventory is read as a plain object and
        // nothing on it is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // These tags held the slot markers that mapBindings used to find the bound views. They are
        // cleared once the views are captured.
        this.actionInventoryComplete.setTag(null);
        this.labelInventoryBranch.setTag(null);
        this.labelInventoryDate.setTag(null);
        this.labelInventoryRow.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind call on the same view returns this
        // binding instead of building a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit. executeBindings treats it like a changed
                // Inventory, because both bits fall inside mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 belongs to this layout. Any other id returns false, so the caller
        // knows the variable was not consumed.
        if (7 == variableId) {
            setInventory((org.quavivik.domain.model.Inventory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInventory(@Nullable org.quavivik.domain.model.Inventory Inventory) {
        this.mInventory = Inventory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells listeners of this property about the change. requestRebind
        // schedules executeBindings rather than running it, so several setter calls before the
        // next frame lead to a single pass.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the same lock the setters use means a bit raised
        // during this pass survives for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inventoryLabelInventoryDatesResourcesGetStringLabelCreatedAtInventoryCreatedDate = null;
        java.lang.String inventoryLabelInventoryRowResourcesGetStringLabelInventoryInventoryRow_number = null;
        org.quavivik.domain.model.Inventory inventory = mInventory;
        int inventoryIsOngoingViewVISIBLEViewGONE = 0;
        long inventoryRow_number = 0;
        org.quavivik.domain.model.Branch inventoryBranch = null;
        java.lang.String inventoryCreatedDate = null;
        java.lang.String inventoryBranchName = null;
        boolean inventoryIsOngoing = false;

        // Mask 0x3 covers both a new Inventory (0x1) and invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Inventory the defaults stand: not ongoing, row number 0, no branch.
                // So the complete icon ends up GONE.
                if (inventory != null) {
                    // read inventory.isOngoing
                    inventoryIsOngoing = inventory.isOngoing();
                    // read inventory.created_date
                    inventoryCreatedDate = inventory.getCreatedDate();
                    // read inventory.row_number
                    inventoryRow_number = inventory.getRow_number();
                    // read inventory.branch
                    inventoryBranch = inventory.getBranch();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(inventoryIsOngoing) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read inventory.isOngoing() ? View.VISIBLE : View.GONE
                inventoryIsOngoingViewVISIBLEViewGONE = ((inventoryIsOngoing) ? (View.VISIBLE) : (View.GONE));
            // read @string/label_created_at
            inventoryLabelInventoryDatesResourcesGetStringLabelCreatedAtInventoryCreatedDate = labelInventoryDate.getResources().getString(R.string.label_created_at) + inventoryCreatedDate;
            // read @string/label_inventory + inventory.row_number
            inventoryLabelInventoryRowResourcesGetStringLabelInventoryInventoryRow_number = labelInventoryRow.getResources().getString(R.string.label_inventory) + inventoryRow_number;

            // The branch name stays null when there is no branch, and a null text shows as an
            // empty label.
            if (inventoryBranch != null) {
                // read inventory.branch.name
                inventoryBranchName = inventoryBranch.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.actionInventoryComplete.setVisibility(inventoryIsOngoingViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.labelInventoryBranch, inventoryBranchName);
            // Resource text and value are joined with no separator. For row_number 12, the row
            // label is the label_inventory text followed directly by 12.
            TextViewBindingAdapter.setText(this.labelInventoryDate, inventoryLabelInventoryDatesResourcesGetStringLabelCreatedAtInventoryCreatedDate);
            TextViewBindingAdapter.setText(this.labelInventoryRow, inventoryLabelInventoryRowResourcesGetStringLabelInventoryInventoryRow_number);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inventory
        flag 1 (0x2L): null
        flag 2 (0x4L): inventory.isOngoing() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): inventory.isOngoing() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
