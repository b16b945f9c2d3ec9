package org.quavivik.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper of the core module. The module has no layouts, so every lookup finds nothing: getDataBinder
 * returns null and getLayoutId returns 0. It only names the binding variables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, because the module has no layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The same ids and names as the app mapper's table, 0 "_all" to 20 "user".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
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

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
