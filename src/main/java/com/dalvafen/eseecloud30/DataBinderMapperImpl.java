/*
 * Maps layout resources to binding classes for the single layout this module registers. It checks
 * the inflated root view's tag before creating X35MainActivityCommonGuideBindingImpl, resolves tag
 * strings back to layout IDs, turns property IDs into names, and lists the mappers of dependent
 * modules.
 */
package com.dalvafen.eseecloud30;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvafen.eseecloud30.databinding.X35MainActivityCommonGuideBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local IDs start at 1, because SparseIntArray.get returns 0 for a missing key and 0 therefore
   * has to mean "layout not handled here".
   */
  private static final int LAYOUT_X35MAINACTIVITYCOMMONGUIDE = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // Maps the resource ID of the guide layout to local ID 1, which getDataBinder tests.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalvafen.eseecloud30.R.layout.x35_main_activity_common_guide, LAYOUT_X35MAINACTIVITYCOMMONGUIDE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout resource gives 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry a tag string that names the layout variant; a missing tag fails
      // with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_X35MAINACTIVITYCOMMONGUIDE: {
          // Only the exact tag for variant 0 is accepted; any other tag raises
          // IllegalArgumentException with the value that was received.
          if ("layout/x35_main_activity_common_guide_0".equals(tag)) {
            return new X35MainActivityCommonGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_activity_common_guide is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any view is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No multi-root layouts are registered, so a known layout ID still returns null after the
      // tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an ID with no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bravora.commonutils.DataBinderMapperImpl());
    result.add(new com.bravora.modulemain.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds the 67 names for IDs 0 to 66, matching the constants in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(68);

    static {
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

  private static class InnerLayoutIdLookup {
    /**
     * The reverse of the resource table: it maps the tag string to the layout resource ID for
     * getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/x35_main_activity_common_guide_0", com.dalvafen.eseecloud30.R.layout.x35_main_activity_common_guide);
    }
  }
}
