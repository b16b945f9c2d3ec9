/*
 * Holds the bindable property ids that ViewToolbarBindingImpl compares against in setVariable,
 * where user (20) selects setUser. _all is 0, and each value matches its counterpart in the other
 * two BR classes here, so ids can be compared across them.
 */
package org.quavivik.domain;

public class BR {
  public static final int _all = 0;

  public static final int ad = 1;

  public static final int context = 2;

  public static final int data = 3;

  public static final int density = 4;

  public static final int good = 5;

  public static final int goodSelected = 6;

  public static final int inventory = 7;

  public static final int inventoryRowNumber = 8;

  public static final int isBottle = 9;

  public static final int isFullBottle = 10;

  public static final int isScalable = 11;

  public static final int measurement = 12;

  public static final int name = 13;

  public static final int position = 14;

  public static final int scaling = 15;

  public static final int settings = 16;

  public static final int settingsItem = 17;

  public static final int showProgress = 18;

  public static final int type = 19;

  public static final int user = 20;
}
