/*
 * Maps the layout resources of the barcontrol package to their binding classes, and converts
 * binding tags and BR ids to and from their string forms. A layout id first passes through
 * INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a small local constant from 1 to 44.
 * getDataBinder then switches on that constant, checks the root view's tag against the one
 * expected string and constructs the matching *BindingImpl. getLayoutId goes the other way, from a
 * tag string to a layout id, through InnerLayoutIdLookup, and convertBrIdToString reads names from
 * InnerBrLookup. Each table is static and filled once in a static initializer, so the constant
 * list, the puts, the switch cases and the tag map must be edited together.
 */
package org.quavivik.barcontrol;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import org.quavivik.barcontrol.databinding.ActivityMainBindingImpl;
import org.quavivik.barcontrol.databinding.BranchItemBindingImpl;
import org.quavivik.barcontrol.databinding.DialogAdListBindingImpl;
import org.quavivik.barcontrol.databinding.DialogBarcodeScanInfoBindingImpl;
import org.quavivik.barcontrol.databinding.DialogChooseGoodBindingImpl;
import org.quavivik.barcontrol.databinding.DialogDevicesBindingImpl;
import org.quavivik.barcontrol.databinding.DialogExportDataBindingImpl;
import org.quavivik.barcontrol.databinding.DialogSearchGoodNameBindingImpl;
import org.quavivik.barcontrol.databinding.DialogWebViewBindingImpl;
import org.quavivik.barcontrol.databinding.FragAddGoodBindingImpl;
import org.quavivik.barcontrol.databinding.FragAddGoodTypeBindingImpl;
import org.quavivik.barcontrol.databinding.FragAddScalBindingImpl;
import org.quavivik.barcontrol.databinding.FragChangePasswordBindingImpl;
import org.quavivik.barcontrol.databinding.FragEditProfileBindingImpl;
import org.quavivik.barcontrol.databinding.FragForgotPasswordBindingImpl;
import org.quavivik.barcontrol.databinding.FragGoodTypesBindingImpl;
import org.quavivik.barcontrol.databinding.FragGoodsBindingImpl;
import org.quavivik.barcontrol.databinding.FragHomeBindingImpl;
import org.quavivik.barcontrol.databinding.FragImageBindingImpl;
import org.quavivik.barcontrol.databinding.FragInventoryBindingImpl;
import org.quavivik.barcontrol.databinding.FragInventoryDetailsBindingImpl;
import org.quavivik.barcontrol.databinding.FragLoginBindingImpl;
import org.quavivik.barcontrol.databinding.FragProfileBindingImpl;
import org.quavivik.barcontrol.databinding.FragScalingBindingImpl;
import org.quavivik.barcontrol.databinding.FragScannerBindingImpl;
import org.quavivik.barcontrol.databinding.FragSettingsBindingImpl;
import org.quavivik.barcontrol.databinding.FragUsageGuideBindingImpl;
import org.quavivik.barcontrol.databinding.FragmentTermsOfUseBindingImpl;
import org.quavivik.barcontrol.databinding.ItemAdSliderImageBindingImpl;
import org.quavivik.barcontrol.databinding.ItemAdsSliderBindingImpl;
import org.quavivik.barcontrol.databinding.ItemBluetoothBindingImpl;
import org.quavivik.barcontrol.databinding.ItemGoodBindingImpl;
import org.quavivik.barcontrol.databinding.ItemGoodTypeBindingImpl;
import org.quavivik.barcontrol.databinding.ItemGoodTypeNewBindingImpl;
import org.quavivik.barcontrol.databinding.ItemHeaderBindingImpl;
import org.quavivik.barcontrol.databinding.ItemInventoryBindingImpl;
import org.quavivik.barcontrol.databinding.ItemInventoryDetailsBindingImpl;
import org.quavivik.barcontrol.databinding.ItemScalingBindingImpl;
import org.quavivik.barcontrol.databinding.ItemScalingHistoryBindingImpl;
import org.quavivik.barcontrol.databinding.ItemSelectGoodBindingImpl;
import org.quavivik.barcontrol.databinding.ItemSingleAdBindingImpl;
import org.quavivik.barcontrol.databinding.ViewBottomSheetBindingImpl;
import org.quavivik.barcontrol.databinding.ViewToolbarBindingImpl;
import org.quavivik.barcontrol.databinding.ViewToolbarEmptyBindingImpl;

/**
 * Extends the androidx DataBinderMapper and overrides its lookup methods. It holds no instance
 * fields, so every instance answers the same way.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * The local constants run from 1 to 44 without gaps. None may be 0, because SparseIntArray.get
   * in getDataBinder returns 0 for an absent key, and the > 0 test relies on that to spot unknown
   * layouts. Adding a layout needs four edits: the next free number, a put in the static block, a
   * case in the switch and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_BRANCHITEM = 2;

  private static final int LAYOUT_DIALOGADLIST = 3;

  private static final int LAYOUT_DIALOGBARCODESCANINFO = 4;

  private static final int LAYOUT_DIALOGCHOOSEGOOD = 5;

  private static final int LAYOUT_DIALOGDEVICES = 6;

  private static final int LAYOUT_DIALOGEXPORTDATA = 7;

  private static final int LAYOUT_DIALOGSEARCHGOODNAME = 8;

  private static final int LAYOUT_DIALOGWEBVIEW = 9;

  private static final int LAYOUT_FRAGADDGOOD = 10;

  private static final int LAYOUT_FRAGADDGOODTYPE = 11;

  private static final int LAYOUT_FRAGADDSCAL = 12;

  private static final int LAYOUT_FRAGCHANGEPASSWORD = 13;

  private static final int LAYOUT_FRAGEDITPROFILE = 14;

  private static final int LAYOUT_FRAGFORGOTPASSWORD = 15;

  private static final int LAYOUT_FRAGGOODTYPES = 16;

  private static final int LAYOUT_FRAGGOODS = 17;

  private static final int LAYOUT_FRAGHOME = 18;

  private static final int LAYOUT_FRAGIMAGE = 19;

  private static final int LAYOUT_FRAGINVENTORY = 20;

  private static final int LAYOUT_FRAGINVENTORYDETAILS = 21;

  private static final int LAYOUT_FRAGLOGIN = 22;

  private static final int LAYOUT_FRAGPROFILE = 23;

  private static final int LAYOUT_FRAGSCALING = 24;

  private static final int LAYOUT_FRAGSCANNER = 25;

  private static final int LAYOUT_FRAGSETTINGS = 26;

  private static final int LAYOUT_FRAGUSAGEGUIDE = 27;

  private static final int LAYOUT_FRAGMENTTERMSOFUSE = 28;

  private static final int LAYOUT_ITEMADSLIDERIMAGE = 29;

  private static final int LAYOUT_ITEMADSSLIDER = 30;

  private static final int LAYOUT_ITEMBLUETOOTH = 31;

  private static final int LAYOUT_ITEMGOOD = 32;

  private static final int LAYOUT_ITEMGOODTYPE = 33;

  private static final int LAYOUT_ITEMGOODTYPENEW = 34;

  private static final int LAYOUT_ITEMHEADER = 35;

  private static final int LAYOUT_ITEMINVENTORY = 36;

  private static final int LAYOUT_ITEMINVENTORYDETAILS = 37;

  private static final int LAYOUT_ITEMSCALING = 38;

  private static final int LAYOUT_ITEMSCALINGHISTORY = 39;

  private static final int LAYOUT_ITEMSELECTGOOD = 40;

  private static final int LAYOUT_ITEMSINGLEAD = 41;

  private static final int LAYOUT_VIEWBOTTOMSHEET = 42;

  private static final int LAYOUT_VIEWTOOLBAR = 43;

  /**
   * This is the highest local constant, and it equals the capacity passed to
   * INTERNAL_LAYOUT_ID_LOOKUP below, which holds one entry per constant.
   */
  private static final int LAYOUT_VIEWTOOLBAREMPTY = 44;

  /**
   * The key is the resource id from R.layout and the value is one of the local constants above.
   * SparseIntArray keeps int keys unboxed, and its get returns 0 for a missing key, which
   * getDataBinder reads as a layout this mapper does not handle.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(44);

  static {
    // For example, R.layout.activity_main maps to 1, so getDataBinder enters case
    // LAYOUT_ACTIVITYMAIN when asked for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.branch_item, LAYOUT_BRANCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.dialog_ad_list, LAYOUT_DIALOGADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.dialog_barcode_scan_info, LAYOUT_DIALOGBARCODESCANINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.dialog_choose_good, LAYOUT_DIALOGCHOOSEGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.dialog_devices, LAYOUT_DIALOGDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.dialog_export_data, LAYOUT_DIALOGEXPORTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.dialog_search_good_name, LAYOUT_DIALOGSEARCHGOODNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.dialog_web_view, LAYOUT_DIALOGWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_add_good, LAYOUT_FRAGADDGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_add_good_type, LAYOUT_FRAGADDGOODTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_add_scal, LAYOUT_FRAGADDSCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_change_password, LAYOUT_FRAGCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_edit_profile, LAYOUT_FRAGEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_forgot_password, LAYOUT_FRAGFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_good_types, LAYOUT_FRAGGOODTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_goods, LAYOUT_FRAGGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_home, LAYOUT_FRAGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_image, LAYOUT_FRAGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_inventory, LAYOUT_FRAGINVENTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_inventory_details, LAYOUT_FRAGINVENTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_login, LAYOUT_FRAGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_profile, LAYOUT_FRAGPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_scaling, LAYOUT_FRAGSCALING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_scanner, LAYOUT_FRAGSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_settings, LAYOUT_FRAGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.frag_usage_guide, LAYOUT_FRAGUSAGEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.fragment_terms_of_use, LAYOUT_FRAGMENTTERMSOFUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.item_ad_slider_image, LAYOUT_ITEMADSLIDERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.item_ads_slider, LAYOUT_ITEMADSSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.item_bluetooth, LAYOUT_ITEMBLUETOOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.item_good, LAYOUT_ITEMGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.item_good_type, LAYOUT_ITEMGOODTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.item_good_type_new, LAYOUT_ITEMGOODTYPENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.item_inventory, LAYOUT_ITEMINVENTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.item_inventory_details, LAYOUT_ITEMINVENTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.item_scaling, LAYOUT_ITEMSCALING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.item_scaling_history, LAYOUT_ITEMSCALINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.item_select_good, LAYOUT_ITEMSELECTGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.item_single_ad, LAYOUT_ITEMSINGLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.view_bottom_sheet, LAYOUT_VIEWBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
    // This is the last of 44 puts. Each local constant appears exactly once as a value, so every
    // case in the switch below can be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.quavivik.barcontrol.R.layout.view_toolbar_empty, LAYOUT_VIEWTOOLBAREMPTY);
  }

  /**
   * This is the single-root overload. It returns null when layoutId was never put in
   * INTERNAL_LAYOUT_ID_LOOKUP. For a known layout it either returns a new binding or throws, and
   * it never returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View view, int layoutId) {
    // Any id never put in the static block comes back as 0 here. The method then skips the whole
    // block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag on the passed root view decides the match. It is read once before the switch and
      // compared by value with equals in each case.
      final Object tag = view.getTag();
      if (tag == null) {
        // A missing tag throws a RuntimeException, while a wrong tag throws an
        // IllegalArgumentException. A caller catching only the latter will not catch this one.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, of the form layout/<name>_0, where <name> is the
      // resource name. Trace: R.layout.frag_home gives local 18, which enters case
      // LAYOUT_FRAGHOME. There the tag "layout/frag_home_0" builds a FragHomeBindingImpl, while
      // "layout/frag_goods_0" throws an IllegalArgumentException naming frag_home.
      switch (localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // A new binding object is built on every call and nothing is cached here, so two calls
            // for the same view yield two instances.
            return new ActivityMainBindingImpl(component, view);
          }
          // Throwing here instead of returning null makes a view whose tag disagrees with the
          // requested layout fail at once. The message includes the tag that was received.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_BRANCHITEM: {
          if ("layout/branch_item_0".equals(tag)) {
            return new BranchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for branch_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADLIST: {
          if ("layout/dialog_ad_list_0".equals(tag)) {
            return new DialogAdListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ad_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBARCODESCANINFO: {
          if ("layout/dialog_barcode_scan_info_0".equals(tag)) {
            return new DialogBarcodeScanInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_barcode_scan_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSEGOOD: {
          if ("layout/dialog_choose_good_0".equals(tag)) {
            return new DialogChooseGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_good is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEVICES: {
          if ("layout/dialog_devices_0".equals(tag)) {
            return new DialogDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXPORTDATA: {
          if ("layout/dialog_export_data_0".equals(tag)) {
            return new DialogExportDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_export_data is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSEARCHGOODNAME: {
          if ("layout/dialog_search_good_name_0".equals(tag)) {
            return new DialogSearchGoodNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_search_good_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWEBVIEW: {
          if ("layout/dialog_web_view_0".equals(tag)) {
            return new DialogWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGADDGOOD: {
          if ("layout/frag_add_good_0".equals(tag)) {
            return new FragAddGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_add_good is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGADDGOODTYPE: {
          if ("layout/frag_add_good_type_0".equals(tag)) {
            return new FragAddGoodTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_add_good_type is invalid. Received: " + tag);
        }
        // The tag follows the resource name frag_add_scal exactly and is compared character for
        // character. Renaming the layout therefore means changing this string, the error text and
        // the InnerLayoutIdLookup key together.
        case  LAYOUT_FRAGADDSCAL: {
          if ("layout/frag_add_scal_0".equals(tag)) {
            return new FragAddScalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_add_scal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGCHANGEPASSWORD: {
          if ("layout/frag_change_password_0".equals(tag)) {
            return new FragChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGEDITPROFILE: {
          if ("layout/frag_edit_profile_0".equals(tag)) {
            return new FragEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGFORGOTPASSWORD: {
          if ("layout/frag_forgot_password_0".equals(tag)) {
            return new FragForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGGOODTYPES: {
          if ("layout/frag_good_types_0".equals(tag)) {
            return new FragGoodTypesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_good_types is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGGOODS: {
          if ("layout/frag_goods_0".equals(tag)) {
            return new FragGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGHOME: {
          if ("layout/frag_home_0".equals(tag)) {
            return new FragHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGIMAGE: {
          if ("layout/frag_image_0".equals(tag)) {
            return new FragImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGINVENTORY: {
          if ("layout/frag_inventory_0".equals(tag)) {
            return new FragInventoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_inventory is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGINVENTORYDETAILS: {
          if ("layout/frag_inventory_details_0".equals(tag)) {
            return new FragInventoryDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_inventory_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGLOGIN: {
          if ("layout/frag_login_0".equals(tag)) {
            return new FragLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGPROFILE: {
          if ("layout/frag_profile_0".equals(tag)) {
            return new FragProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSCALING: {
          if ("layout/frag_scaling_0".equals(tag)) {
            return new FragScalingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_scaling is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSCANNER: {
          if ("layout/frag_scanner_0".equals(tag)) {
            return new FragScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSETTINGS: {
          if ("layout/frag_settings_0".equals(tag)) {
            return new FragSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGUSAGEGUIDE: {
          if ("layout/frag_usage_guide_0".equals(tag)) {
            return new FragUsageGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_usage_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSOFUSE: {
          if ("layout/fragment_terms_of_use_0".equals(tag)) {
            return new FragmentTermsOfUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_of_use is invalid. Received: " + tag);
        }
        // The names item_ad_slider_image and item_ads_slider are close but not the same. Because
        // equals compares whole strings, neither tag can pass the other's case.
        case  LAYOUT_ITEMADSLIDERIMAGE: {
          if ("layout/item_ad_slider_image_0".equals(tag)) {
            return new ItemAdSliderImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_slider_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADSSLIDER: {
          if ("layout/item_ads_slider_0".equals(tag)) {
            return new ItemAdsSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ads_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLUETOOTH: {
          if ("layout/item_bluetooth_0".equals(tag)) {
            return new ItemBluetoothBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bluetooth is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOOD: {
          if ("layout/item_good_0".equals(tag)) {
            return new ItemGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_good is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODTYPE: {
          if ("layout/item_good_type_0".equals(tag)) {
            return new ItemGoodTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_good_type is invalid. Received: " + tag);
        }
        // equals is not a prefix test, so this case accepts only the _new tag, and
        // "layout/item_good_type_new_0" is rejected by the item_good_type case above.
        case  LAYOUT_ITEMGOODTYPENEW: {
          if ("layout/item_good_type_new_0".equals(tag)) {
            return new ItemGoodTypeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_good_type_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADER: {
          if ("layout/item_header_0".equals(tag)) {
            return new ItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVENTORY: {
          if ("layout/item_inventory_0".equals(tag)) {
            return new ItemInventoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_inventory is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVENTORYDETAILS: {
          if ("layout/item_inventory_details_0".equals(tag)) {
            return new ItemInventoryDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_inventory_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCALING: {
          if ("layout/item_scaling_0".equals(tag)) {
            return new ItemScalingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scaling is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCALINGHISTORY: {
          if ("layout/item_scaling_history_0".equals(tag)) {
            return new ItemScalingHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scaling_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTGOOD: {
          if ("layout/item_select_good_0".equals(tag)) {
            return new ItemSelectGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_good is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLEAD: {
          if ("layout/item_single_ad_0".equals(tag)) {
            return new ItemSingleAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOTTOMSHEET: {
          if ("layout/view_bottom_sheet_0".equals(tag)) {
            return new ViewBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTOOLBAR: {
          if ("layout/view_toolbar_0".equals(tag)) {
            return new ViewToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
        }
        // The switch has no default branch. Since every local constant has a case, a known layout
        // always returns or throws before the final return null.
        case  LAYOUT_VIEWTOOLBAREMPTY: {
          if ("layout/view_toolbar_empty_0".equals(tag)) {
            return new ViewToolbarEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar_empty is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the local id is 0, meaning layoutId is absent from
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * This overload takes an array of root views. It returns null for a null or empty array, and it
   * reads only the tag of views[0].
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View[] views, int layoutId) {
    // This guard comes first so that views[0] below cannot throw on an empty or null array.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same lookup as the single-view overload. Unknown layouts skip the tag check
    // and return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws. Any other tag, valid or not, falls
      // through without being compared.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case matches here, so every call that does not throw ends with null. For example,
    // R.layout.frag_home with views[0] tagged "layout/frag_home_0" still yields null.
    return null;
  }

  /**
   * This is the inverse of the tag check in getDataBinder: it maps a tag string to an R.layout id.
   * It returns 0 for both a null tag and an unknown one.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, and the null test before unboxing avoids a
    // NullPointerException. For example, "layout/item_good_0" yields R.layout.item_good, while
    // "layout/item_good_1" yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so ids outside 0 to 20 give null. For
    // example, 9 returns "isBottle" and 21 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a fresh list and fresh mapper instances. The capacity of 5 matches the five
   * adds below, and the list keeps their insertion order.
   */
  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The base-adapters mapper comes first, then the four org.quavivik module mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new org.quavivik.core.DataBinderMapperImpl());
    result.add(new org.quavivik.domain.DataBinderMapperImpl());
    result.add(new org.quavivik.local.DataBinderMapperImpl());
    result.add(new org.quavivik.remote.DataBinderMapperImpl());
    return result;
  }

  /**
   * This is a holder class. Its static block runs the first time sKeys is used, in
   * convertBrIdToString, so the names are stored only if a BR id is ever converted.
   */
  private static class InnerBrLookup {
    /**
     * The 21 slots cover ids 0 to 20, with one name per id and no gaps.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(21);

    static {
      // Id 0 holds "_all". Ids 1 to 20 follow the alphabetical order of their names, from "ad" to
      // "user".
      sKeys.put(0, "_all");
      sKeys.put(1, "ad");
      sKeys.put(2, "context");
      sKeys.put(3, "data");
      sKeys.put(4, "density");
      sKeys.put(5, "good");
      sKeys.put(6, "goodSelected");
      sKeys.put(7, "inventory");
      sKeys.put(8, "inventoryRowNumber");
      sKeys.put(9, "isBottle");
      sKeys.put(10, "isFullBottle");
      sKeys.put(11, "isScalable");
      sKeys.put(12, "measurement");
      sKeys.put(13, "name");
      sKeys.put(14, "position");
      sKeys.put(15, "scaling");
      sKeys.put(16, "settings");
      sKeys.put(17, "settingsItem");
      sKeys.put(18, "showProgress");
      sKeys.put(19, "type");
      sKeys.put(20, "user");
    }
  }

  /**
   * This holder serves only getLayoutId. Like InnerBrLookup, it is initialized on first access, so
   * its 44 puts run only once a tag is looked up.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the tag strings that getDataBinder compares against, and the values are the
     * R.layout ids used in INTERNAL_LAYOUT_ID_LOOKUP. A tag added here but not to the switch and
     * that table would resolve in getLayoutId, yet getDataBinder would return null for its id.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(44);

    static {
      // Round trip: "layout/activity_main_0" gives R.layout.activity_main here. Calling
      // getDataBinder with that id and a view tagged with the same string returns an
      // ActivityMainBindingImpl.
      sKeys.put("layout/activity_main_0", org.quavivik.barcontrol.R.layout.activity_main);
      sKeys.put("layout/branch_item_0", org.quavivik.barcontrol.R.layout.branch_item);
      sKeys.put("layout/dialog_ad_list_0", org.quavivik.barcontrol.R.layout.dialog_ad_list);
      sKeys.put("layout/dialog_barcode_scan_info_0", org.quavivik.barcontrol.R.layout.dialog_barcode_scan_info);
      sKeys.put("layout/dialog_choose_good_0", org.quavivik.barcontrol.R.layout.dialog_choose_good);
      sKeys.put("layout/dialog_devices_0", org.quavivik.barcontrol.R.layout.dialog_devices);
      sKeys.put("layout/dialog_export_data_0", org.quavivik.barcontrol.R.layout.dialog_export_data);
      sKeys.put("layout/dialog_search_good_name_0", org.quavivik.barcontrol.R.layout.dialog_search_good_name);
      sKeys.put("layout/dialog_web_view_0", org.quavivik.barcontrol.R.layout.dialog_web_view);
      sKeys.put("layout/frag_add_good_0", org.quavivik.barcontrol.R.layout.frag_add_good);
      sKeys.put("layout/frag_add_good_type_0", org.quavivik.barcontrol.R.layout.frag_add_good_type);
      sKeys.put("layout/frag_add_scal_0", org.quavivik.barcontrol.R.layout.frag_add_scal);
      sKeys.put("layout/frag_change_password_0", org.quavivik.barcontrol.R.layout.frag_change_password);
      sKeys.put("layout/frag_edit_profile_0", org.quavivik.barcontrol.R.layout.frag_edit_profile);
      sKeys.put("layout/frag_forgot_password_0", org.quavivik.barcontrol.R.layout.frag_forgot_password);
      sKeys.put("layout/frag_good_types_0", org.quavivik.barcontrol.R.layout.frag_good_types);
      sKeys.put("layout/frag_goods_0", org.quavivik.barcontrol.R.layout.frag_goods);
      sKeys.put("layout/frag_home_0", org.quavivik.barcontrol.R.layout.frag_home);
      sKeys.put("layout/frag_image_0", org.quavivik.barcontrol.R.layout.frag_image);
      sKeys.put("layout/frag_inventory_0", org.quavivik.barcontrol.R.layout.frag_inventory);
      sKeys.put("layout/frag_inventory_details_0", org.quavivik.barcontrol.R.layout.frag_inventory_details);
      sKeys.put("layout/frag_login_0", org.quavivik.barcontrol.R.layout.frag_login);
      sKeys.put("layout/frag_profile_0", org.quavivik.barcontrol.R.layout.frag_profile);
      sKeys.put("layout/frag_scaling_0", org.quavivik.barcontrol.R.layout.frag_scaling);
      sKeys.put("layout/frag_scanner_0", org.quavivik.barcontrol.R.layout.frag_scanner);
      sKeys.put("layout/frag_settings_0", org.quavivik.barcontrol.R.layout.frag_settings);
      sKeys.put("layout/frag_usage_guide_0", org.quavivik.barcontrol.R.layout.frag_usage_guide);
      sKeys.put("layout/fragment_terms_of_use_0", org.quavivik.barcontrol.R.layout.fragment_terms_of_use);
      sKeys.put("layout/item_ad_slider_image_0", org.quavivik.barcontrol.R.layout.item_ad_slider_image);
      sKeys.put("layout/item_ads_slider_0", org.quavivik.barcontrol.R.layout.item_ads_slider);
      sKeys.put("layout/item_bluetooth_0", org.quavivik.barcontrol.R.layout.item_bluetooth);
      sKeys.put("layout/item_good_0", org.quavivik.barcontrol.R.layout.item_good);
      sKeys.put("layout/item_good_type_0", org.quavivik.barcontrol.R.layout.item_good_type);
      sKeys.put("layout/item_good_type_new_0", org.quavivik.barcontrol.R.layout.item_good_type_new);
      sKeys.put("layout/item_header_0", org.quavivik.barcontrol.R.layout.item_header);
      sKeys.put("layout/item_inventory_0", org.quavivik.barcontrol.R.layout.item_inventory);
      sKeys.put("layout/item_inventory_details_0", org.quavivik.barcontrol.R.layout.item_inventory_details);
      sKeys.put("layout/item_scaling_0", org.quavivik.barcontrol.R.layout.item_scaling);
      sKeys.put("layout/item_scaling_history_0", org.quavivik.barcontrol.R.layout.item_scaling_history);
      sKeys.put("layout/item_select_good_0", org.quavivik.barcontrol.R.layout.item_select_good);
      sKeys.put("layout/item_single_ad_0", org.quavivik.barcontrol.R.layout.item_single_ad);
      sKeys.put("layout/view_bottom_sheet_0", org.quavivik.barcontrol.R.layout.view_bottom_sheet);
      sKeys.put("layout/view_toolbar_0", org.quavivik.barcontrol.R.layout.view_toolbar);
      // This is the last of 44 entries. There is one per layout in INTERNAL_LAYOUT_ID_LOOKUP, in
      // the same order.
      sKeys.put("layout/view_toolbar_empty_0", org.quavivik.barcontrol.R.layout.view_toolbar_empty);
    }
  }
}
