/*
 * Answers the data-binding library's lookups for this module. Both getDataBinder methods return
 * null whatever the layout, and getLayoutId returns 0 for every tag. convertBrIdToString turns a
 * BR id into its property name through a fixed table. The table sits in a nested class, so it is
 * filled on the first lookup, not when the mapper is created.
 */
package com.bravora.commonutils;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding mapper of the commonutils module: it has no binding layouts of its own, so it
 * maps no layout; it names the module's BR ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id outside 0 to 66, such as 67 or -1.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * Capacity 67 fits the ids 0 to 66 without growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(67);

    static {
      // Id 0 is the data-binding library's _all entry; the names that follow are the module's
      // bindable properties, one per id.
      sKeys.put(0, "_all");
      sKeys.put(1, "rightTextName");
      sKeys.put(2, "data");
      sKeys.put(3, "onProgressChanged");
      sKeys.put(4, "clickable");
      sKeys.put(5, "storageStatus");
      sKeys.put(6, "deviceName");
      sKeys.put(7, "btnAction");
      sKeys.put(8, "rightImage");
      sKeys.put(9, "rightText");
      sKeys.put(10, "showCheckBox");
      sKeys.put(11, "subTitle");
      sKeys.put(12, "deviceImgUrl");
      sKeys.put(13, "checked");
      sKeys.put(14, "onClickConfirm");
      sKeys.put(15, "model");
      sKeys.put(16, "desText");
      sKeys.put(17, "showErr");
      sKeys.put(18, "info");
      sKeys.put(19, "devId");
      sKeys.put(20, "image");
      sKeys.put(21, "buttonText");
      sKeys.put(22, "item");
      sKeys.put(23, "visibility");
      sKeys.put(24, "level");
      sKeys.put(25, "checkable");
      sKeys.put(26, "titleRightIcon");
      sKeys.put(27, "placeDrawable");
      sKeys.put(28, "devName");
      sKeys.put(29, "deviceVersionText");
      sKeys.put(30, "progressStr");
      sKeys.put(31, "rightIconId");
      sKeys.put(32, "vm");
      sKeys.put(33, "deviceStatusTitle");
      sKeys.put(34, "deviceStatusText");
      sKeys.put(35, "rightTextColor");
      sKeys.put(36, "titleRightImage");
      sKeys.put(37, "canEdit");
      sKeys.put(38, "description_1");
      sKeys.put(39, "errorDrawable");
      sKeys.put(40, "description_2");
      sKeys.put(41, "title");
      sKeys.put(42, "onStopTrackingTouch");
      sKeys.put(43, "deviceIDText");
      sKeys.put(44, "hasNewVersion");
      sKeys.put(45, "titleBarName");
      sKeys.put(46, "titleColor");
      sKeys.put(47, "alpha");
      sKeys.put(48, "option3");
      sKeys.put(49, "onClickAdd");
      sKeys.put(50, "option4");
      sKeys.put(51, "option1");
      sKeys.put(52, "option2");
      sKeys.put(53, "showNext");
      sKeys.put(54, "hasBought");
      sKeys.put(55, "rightTextBg");
      sKeys.put(56, "option5");
      sKeys.put(57, "showHelpIcon");
      sKeys.put(58, "showStatus");
      sKeys.put(59, "titleRightText");
      sKeys.put(60, "devModelText");
      sKeys.put(61, "onClickCancel");
      sKeys.put(62, "progress");
      sKeys.put(63, "deviceBaseInfoText");
      sKeys.put(64, "time");
      sKeys.put(65, "showDevModel");
      sKeys.put(66, "rtlDirection");
    }
  }
}
