/*
 * Maps this module's layout resource ids to their generated binding classes for Android data
 * binding, and maps tag strings and binding-variable ids back to names. A static table turns each
 * R.layout id into a local constant from 1 to 39. getDataBinder switches on that constant, checks
 * the root view's tag against one exact string and builds the matching binding. getLayoutId goes
 * from tag string back to R.layout id through a separate nested table, and convertBrIdToString
 * turns a variable id into its name. The constants, both layout tables and the switch cases must
 * list the same layouts.
 */
package com.bravora.modulemain;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.databinding.X35MainActivityCommonListBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityDevSettingExcelScheduleBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityNightModeBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivitySettingPrivacyAreaBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityTimeRecordScheduleBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSetting4gCardFooterBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSettingDetectAreaBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSettingDetectAreaCordonBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSettingDetectAreaPirBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBindingImpl;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderBindingImpl;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderCloudStorageBindingImpl;
import com.bravora.modulemain.databinding.X35MainDeviceSettingSectionBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogAlarmVolumeBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogCoolRecordSettingBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingListBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingSetDevNameBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogFramesNightNodeTipsBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogFramesVolumeBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogMoveDetectionLevelSettingBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogPtzAdjustBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogSpaceDetailBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSetting4gcardDataBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingAlexaFootBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingDialogSelectBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeImgBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeText2BindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeTextBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingSelectSimpleBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingTextCopyBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingVideoRecordModeBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceRebootFootBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceResetFootBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingCheckBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingCheckboxBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingSimpleCheckBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceTimezoneHeadBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemPrivacyAreaBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and filled in static initializers, so instances hold no fields and can be
 * created freely. INTERNAL_LAYOUT_ID_LOOKUP is filled when this class is first used. The two
 * nested holder classes fill their tables only when getLayoutId or convertBrIdToString first reads
 * them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as "not one of this module's layouts". A constant of 0 would make its
   * layout unreachable. Each constant is used twice: as a value in INTERNAL_LAYOUT_ID_LOOKUP and
   * as a case label in getDataBinder.
   */
  private static final int LAYOUT_X35MAINACTIVITYCOMMONLIST = 1;

  private static final int LAYOUT_X35MAINACTIVITYDEVSETTINGEXCELSCHEDULE = 2;

  private static final int LAYOUT_X35MAINACTIVITYNIGHTMODE = 3;

  private static final int LAYOUT_X35MAINACTIVITYSETTINGPRIVACYAREA = 4;

  private static final int LAYOUT_X35MAINACTIVITYTIMERECORDSCHEDULE = 5;

  private static final int LAYOUT_X35MAINDEVSETTING4GCARDFOOTER = 6;

  private static final int LAYOUT_X35MAINDEVSETTINGDETECTAREA = 7;

  private static final int LAYOUT_X35MAINDEVSETTINGDETECTAREACORDON = 8;

  private static final int LAYOUT_X35MAINDEVSETTINGDETECTAREAPIR = 9;

  private static final int LAYOUT_X35MAINDEVSETTINGLAYOUTTITLEBAR = 10;

  private static final int LAYOUT_X35MAINDEVICESETTINGHEADER = 11;

  private static final int LAYOUT_X35MAINDEVICESETTINGHEADERCLOUDSTORAGE = 12;

  private static final int LAYOUT_X35MAINDEVICESETTINGSECTION = 13;

  private static final int LAYOUT_X35MAINDIALOGALARMVOLUME = 14;

  private static final int LAYOUT_X35MAINDIALOGCOOLRECORDSETTING = 15;

  private static final int LAYOUT_X35MAINDIALOGDEVSETTINGLIST = 16;

  private static final int LAYOUT_X35MAINDIALOGDEVSETTINGSETDEVNAME = 17;

  private static final int LAYOUT_X35MAINDIALOGFRAMESNIGHTNODETIPS = 18;

  private static final int LAYOUT_X35MAINDIALOGFRAMESVOLUME = 19;

  private static final int LAYOUT_X35MAINDIALOGMOVEDETECTIONLEVELSETTING = 20;

  /**
   * Used in the worked example in getDataBinder: the ptz_adjust resource id translates to 21,
   * which selects this layout's case.
   */
  private static final int LAYOUT_X35MAINDIALOGPTZADJUST = 21;

  private static final int LAYOUT_X35MAINDIALOGSPACEDETAIL = 22;

  private static final int LAYOUT_X35MAINITEMDEVSETTING4GCARDDATA = 23;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGALEXAFOOT = 24;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGDIALOGSELECT = 25;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEIMG = 26;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT = 27;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT2 = 28;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGSELECTSIMPLE = 29;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGTEXTCOPY = 30;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGVIDEORECORDMODE = 31;

  private static final int LAYOUT_X35MAINITEMDEVICEREBOOTFOOT = 32;

  private static final int LAYOUT_X35MAINITEMDEVICERESETFOOT = 33;

  private static final int LAYOUT_X35MAINITEMDEVICESETTING = 34;

  private static final int LAYOUT_X35MAINITEMDEVICESETTINGCHECK = 35;

  private static final int LAYOUT_X35MAINITEMDEVICESETTINGCHECKBOX = 36;

  private static final int LAYOUT_X35MAINITEMDEVICESETTINGSIMPLECHECK = 37;

  private static final int LAYOUT_X35MAINITEMDEVICETIMEZONEHEAD = 38;

  /**
   * The highest local id, 39, equals the number of layouts. A new layout would take 40 and need an
   * entry in the static block below, a case in getDataBinder and a key in InnerLayoutIdLookup;
   * without all three it is reported as unknown without any error.
   */
  private static final int LAYOUT_X35MAINITEMPRIVACYAREA = 39;

  /**
   * Keyed by the R.layout resource id, with the local constant above as the value. It is sized for
   * the 39 puts in the static block, and SparseIntArray stores both ints without boxing. Distinct
   * layout resources have distinct ids, so no put overwrites another.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Entries follow the order of the constants, but order does not affect lookup. A layout
    // missing here makes getDataBinder return null for it even if the switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_common_list, LAYOUT_X35MAINACTIVITYCOMMONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_dev_setting_excel_schedule, LAYOUT_X35MAINACTIVITYDEVSETTINGEXCELSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_night_mode, LAYOUT_X35MAINACTIVITYNIGHTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_setting_privacy_area, LAYOUT_X35MAINACTIVITYSETTINGPRIVACYAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_time_record_schedule, LAYOUT_X35MAINACTIVITYTIMERECORDSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_4g_card_footer, LAYOUT_X35MAINDEVSETTING4GCARDFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_detect_area, LAYOUT_X35MAINDEVSETTINGDETECTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_detect_area_cordon, LAYOUT_X35MAINDEVSETTINGDETECTAREACORDON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_detect_area_pir, LAYOUT_X35MAINDEVSETTINGDETECTAREAPIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_layout_title_bar, LAYOUT_X35MAINDEVSETTINGLAYOUTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_device_setting_header, LAYOUT_X35MAINDEVICESETTINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_device_setting_header_cloud_storage, LAYOUT_X35MAINDEVICESETTINGHEADERCLOUDSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_device_setting_section, LAYOUT_X35MAINDEVICESETTINGSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_alarm_volume, LAYOUT_X35MAINDIALOGALARMVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_cool_record_setting, LAYOUT_X35MAINDIALOGCOOLRECORDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_dev_setting_list, LAYOUT_X35MAINDIALOGDEVSETTINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_dev_setting_set_dev_name, LAYOUT_X35MAINDIALOGDEVSETTINGSETDEVNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_frames_night_node_tips, LAYOUT_X35MAINDIALOGFRAMESNIGHTNODETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_frames_volume, LAYOUT_X35MAINDIALOGFRAMESVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_move_detection_level_setting, LAYOUT_X35MAINDIALOGMOVEDETECTIONLEVELSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_ptz_adjust, LAYOUT_X35MAINDIALOGPTZADJUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_space_detail, LAYOUT_X35MAINDIALOGSPACEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_4gcard_data, LAYOUT_X35MAINITEMDEVSETTING4GCARDDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_alexa_foot, LAYOUT_X35MAINITEMDEVSETTINGALEXAFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_dialog_select, LAYOUT_X35MAINITEMDEVSETTINGDIALOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_img, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_text, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_text2, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_select_simple, LAYOUT_X35MAINITEMDEVSETTINGSELECTSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_text_copy, LAYOUT_X35MAINITEMDEVSETTINGTEXTCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_video_record_mode, LAYOUT_X35MAINITEMDEVSETTINGVIDEORECORDMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_reboot_foot, LAYOUT_X35MAINITEMDEVICEREBOOTFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_reset_foot, LAYOUT_X35MAINITEMDEVICERESETFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting, LAYOUT_X35MAINITEMDEVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_check, LAYOUT_X35MAINITEMDEVICESETTINGCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_checkbox, LAYOUT_X35MAINITEMDEVICESETTINGCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_simple_check, LAYOUT_X35MAINITEMDEVICESETTINGSIMPLECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_timezone_head, LAYOUT_X35MAINITEMDEVICETIMEZONEHEAD);
    // Last of the 39 puts; after this block every local constant from 1 to 39 appears exactly once
    // as a value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_privacy_area, LAYOUT_X35MAINITEMPRIVACYAREA);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. The resource id is first
   * translated to a local id through INTERNAL_LAYOUT_ID_LOOKUP, and the root tag must be non-null.
   * A switch then accepts one exact tag per known layout and calls that binding's (component,
   * view) constructor. Ids from other modules get null rather than an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layoutId, SparseIntArray.get yields 0. For example,
    // R.layout.x35_main_dialog_ptz_adjust yields 21, so the switch reaches the
    // LAYOUT_X35MAINDIALOGPTZADJUST case. The binding is then built only if the tag equals
    // "layout/x35_main_dialog_ptz_adjust_0".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids belong to this module. Any other id skips the tag check and falls to
    // the final return null, so a view from another module is not required to carry a tag here.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in and compared with String.equals. A tag of
      // another type, such as an Integer, never matches and ends in the IllegalArgumentException
      // of its case.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked. It fails here with a
      // RuntimeException before the switch, instead of returning null and being mistaken for a
      // foreign layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through to the next. A
      // positive local id with no case here would leave the switch and return null.
      switch(localizedLayoutId) {
        case  LAYOUT_X35MAINACTIVITYCOMMONLIST: {
          // Equality is exact and case-sensitive. "layout/x35_main_activity_common_list" without
          // the _0 suffix is rejected, and so is the tag of any other layout.
          if ("layout/x35_main_activity_common_list_0".equals(tag)) {
            // A new binding object is constructed on every call and no cache is kept, so repeated
            // calls for the same view give separate instances.
            return new X35MainActivityCommonListBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the received tag, which shows which
          // layout's view was actually passed with this layout's id.
          throw new IllegalArgumentException("The tag for x35_main_activity_common_list is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINACTIVITYDEVSETTINGEXCELSCHEDULE: {
          if ("layout/x35_main_activity_dev_setting_excel_schedule_0".equals(tag)) {
            return new X35MainActivityDevSettingExcelScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_activity_dev_setting_excel_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINACTIVITYNIGHTMODE: {
          if ("layout/x35_main_activity_night_mode_0".equals(tag)) {
            return new X35MainActivityNightModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_activity_night_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINACTIVITYSETTINGPRIVACYAREA: {
          if ("layout/x35_main_activity_setting_privacy_area_0".equals(tag)) {
            return new X35MainActivitySettingPrivacyAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_activity_setting_privacy_area is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINACTIVITYTIMERECORDSCHEDULE: {
          if ("layout/x35_main_activity_time_record_schedule_0".equals(tag)) {
            return new X35MainActivityTimeRecordScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_activity_time_record_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDEVSETTING4GCARDFOOTER: {
          if ("layout/x35_main_dev_setting_4g_card_footer_0".equals(tag)) {
            return new X35MainDevSetting4gCardFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dev_setting_4g_card_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDEVSETTINGDETECTAREA: {
          if ("layout/x35_main_dev_setting_detect_area_0".equals(tag)) {
            return new X35MainDevSettingDetectAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dev_setting_detect_area is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDEVSETTINGDETECTAREACORDON: {
          if ("layout/x35_main_dev_setting_detect_area_cordon_0".equals(tag)) {
            return new X35MainDevSettingDetectAreaCordonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dev_setting_detect_area_cordon is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDEVSETTINGDETECTAREAPIR: {
          if ("layout/x35_main_dev_setting_detect_area_pir_0".equals(tag)) {
            return new X35MainDevSettingDetectAreaPirBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dev_setting_detect_area_pir is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDEVSETTINGLAYOUTTITLEBAR: {
          if ("layout/x35_main_dev_setting_layout_title_bar_0".equals(tag)) {
            return new X35MainDevSettingLayoutTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dev_setting_layout_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDEVICESETTINGHEADER: {
          if ("layout/x35_main_device_setting_header_0".equals(tag)) {
            return new X35MainDeviceSettingHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_device_setting_header is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDEVICESETTINGHEADERCLOUDSTORAGE: {
          if ("layout/x35_main_device_setting_header_cloud_storage_0".equals(tag)) {
            return new X35MainDeviceSettingHeaderCloudStorageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_device_setting_header_cloud_storage is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDEVICESETTINGSECTION: {
          if ("layout/x35_main_device_setting_section_0".equals(tag)) {
            return new X35MainDeviceSettingSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_device_setting_section is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGALARMVOLUME: {
          if ("layout/x35_main_dialog_alarm_volume_0".equals(tag)) {
            return new X35MainDialogAlarmVolumeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_alarm_volume is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGCOOLRECORDSETTING: {
          if ("layout/x35_main_dialog_cool_record_setting_0".equals(tag)) {
            return new X35MainDialogCoolRecordSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_cool_record_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGDEVSETTINGLIST: {
          if ("layout/x35_main_dialog_dev_setting_list_0".equals(tag)) {
            return new X35MainDialogDevSettingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_dev_setting_list is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGDEVSETTINGSETDEVNAME: {
          if ("layout/x35_main_dialog_dev_setting_set_dev_name_0".equals(tag)) {
            return new X35MainDialogDevSettingSetDevNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_dev_setting_set_dev_name is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGFRAMESNIGHTNODETIPS: {
          if ("layout/x35_main_dialog_frames_night_node_tips_0".equals(tag)) {
            return new X35MainDialogFramesNightNodeTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_frames_night_node_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGFRAMESVOLUME: {
          if ("layout/x35_main_dialog_frames_volume_0".equals(tag)) {
            return new X35MainDialogFramesVolumeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_frames_volume is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGMOVEDETECTIONLEVELSETTING: {
          if ("layout/x35_main_dialog_move_detection_level_setting_0".equals(tag)) {
            return new X35MainDialogMoveDetectionLevelSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_move_detection_level_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGPTZADJUST: {
          if ("layout/x35_main_dialog_ptz_adjust_0".equals(tag)) {
            return new X35MainDialogPtzAdjustBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_ptz_adjust is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINDIALOGSPACEDETAIL: {
          if ("layout/x35_main_dialog_space_detail_0".equals(tag)) {
            return new X35MainDialogSpaceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_dialog_space_detail is invalid. Received: " + tag);
        }
        // The tag must be spelled exactly like the resource name. This layout uses "4gcard" while
        // the footer layout uses "4g_card", so the two tags are not interchangeable.
        case  LAYOUT_X35MAINITEMDEVSETTING4GCARDDATA: {
          if ("layout/x35_main_item_dev_setting_4gcard_data_0".equals(tag)) {
            return new X35MainItemDevSetting4gcardDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_4gcard_data is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGALEXAFOOT: {
          if ("layout/x35_main_item_dev_setting_alexa_foot_0".equals(tag)) {
            return new X35MainItemDevSettingAlexaFootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_alexa_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGDIALOGSELECT: {
          if ("layout/x35_main_item_dev_setting_dialog_select_0".equals(tag)) {
            return new X35MainItemDevSettingDialogSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_dialog_select is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEIMG: {
          if ("layout/x35_main_item_dev_setting_night_mode_img_0".equals(tag)) {
            return new X35MainItemDevSettingNightModeImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_img is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT: {
          if ("layout/x35_main_item_dev_setting_night_mode_text_0".equals(tag)) {
            return new X35MainItemDevSettingNightModeTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_text is invalid. Received: " + tag);
        }
        // The text2 layout has its own constant, 28, and its own tag. The tag of neighbouring
        // layout 27, "..._night_mode_text_0", does not match here because the whole string is
        // compared, not a prefix.
        case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT2: {
          if ("layout/x35_main_item_dev_setting_night_mode_text2_0".equals(tag)) {
            return new X35MainItemDevSettingNightModeText2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_text2 is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGSELECTSIMPLE: {
          if ("layout/x35_main_item_dev_setting_select_simple_0".equals(tag)) {
            return new X35MainItemDevSettingSelectSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_select_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGTEXTCOPY: {
          if ("layout/x35_main_item_dev_setting_text_copy_0".equals(tag)) {
            return new X35MainItemDevSettingTextCopyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_text_copy is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVSETTINGVIDEORECORDMODE: {
          if ("layout/x35_main_item_dev_setting_video_record_mode_0".equals(tag)) {
            return new X35MainItemDevSettingVideoRecordModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_video_record_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVICEREBOOTFOOT: {
          if ("layout/x35_main_item_device_reboot_foot_0".equals(tag)) {
            return new X35MainItemDeviceRebootFootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_device_reboot_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVICERESETFOOT: {
          if ("layout/x35_main_item_device_reset_foot_0".equals(tag)) {
            return new X35MainItemDeviceResetFootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_device_reset_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVICESETTING: {
          if ("layout/x35_main_item_device_setting_0".equals(tag)) {
            return new X35MainItemDeviceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_device_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVICESETTINGCHECK: {
          if ("layout/x35_main_item_device_setting_check_0".equals(tag)) {
            return new X35MainItemDeviceSettingCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_device_setting_check is invalid. Received: " + tag);
        }
        // The checkbox and check layouts are separate constants, 36 and 35. A view inflated from
        // one but passed with the other's resource id throws here.
        case  LAYOUT_X35MAINITEMDEVICESETTINGCHECKBOX: {
          if ("layout/x35_main_item_device_setting_checkbox_0".equals(tag)) {
            return new X35MainItemDeviceSettingCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_device_setting_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVICESETTINGSIMPLECHECK: {
          if ("layout/x35_main_item_device_setting_simple_check_0".equals(tag)) {
            return new X35MainItemDeviceSettingSimpleCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_device_setting_simple_check is invalid. Received: " + tag);
        }
        case  LAYOUT_X35MAINITEMDEVICETIMEZONEHEAD: {
          if ("layout/x35_main_item_device_timezone_head_0".equals(tag)) {
            return new X35MainItemDeviceTimezoneHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_device_timezone_head is invalid. Received: " + tag);
        }
        // Last case, local id 39. Past the switch, only the final return null remains for local
        // ids without a case.
        case  LAYOUT_X35MAINITEMPRIVACYAREA: {
          if ("layout/x35_main_item_privacy_area_0".equals(tag)) {
            return new X35MainItemPrivacyAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for x35_main_item_privacy_area is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, or when a positive local id has
    // no case in the switch.
    return null;
  }

  /**
   * Variant for bindings that span several root views. For a known layout it only confirms that
   * the first view has a tag. No case builds a binding here, so it returns null for every input
   * that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-local translation as the single-view method, with 0 for ids outside this
    // module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; tags on the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned after a successful tag check as well as for unknown layouts.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to the R.layout id through InnerLayoutIdLookup. Returns
   * 0 when the tag is null or has no entry.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the table is read, so a null tag returns 0 without triggering the static
    // block of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read here runs the nested class's static block. For example,
    // "layout/x35_main_item_privacy_area_0" gives R.layout.x35_main_item_privacy_area. The same
    // string without _0 gives null, and therefore 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Auto-unboxing a null Integer would throw NullPointerException, so a missing entry is mapped
    // to 0 explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. For example, 32 gives "vm"
   * and 0 gives "_all". Ids outside 0 to 66 give null, because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the two mappers whose layouts and variable ids this one does not hold: the library's
   * base adapters mapper and the commonutils module's mapper. A new list with new mapper instances
   * is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bravora.commonutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. As a nested class, its static block runs only on first access
   * to sKeys, which in this class happens only in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by int id; the keys run from 0 to 66 without gaps, and no name is repeated.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(68);

    static {
      // Id 0 holds "_all"; the variable names proper start at id 1.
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
      // Ids do not follow the names' numeric suffixes: option1 is 51, option2 52, option3 48,
      // option4 50 and option5 56. An id cannot be derived from a name; it must be looked up here.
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
      // Highest key, 66; convertBrIdToString returns null for 67 and above and for negative ids.
      sKeys.put(66, "rtlDirection");
    }
  }

  /**
   * Holder for the tag-to-resource table, read only by getLayoutId. Its keys are the same strings
   * the switch cases in getDataBinder test, so each key must match its case's literal exactly for
   * the two directions to agree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by tag string, with the boxed R.layout id as the value; it has 39 entries, one per
     * local constant, and all keys are distinct.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // The fully qualified R here names the same R class of this package that the unqualified R
      // refers to in the outer static block.
      sKeys.put("layout/x35_main_activity_common_list_0", com.bravora.modulemain.R.layout.x35_main_activity_common_list);
      sKeys.put("layout/x35_main_activity_dev_setting_excel_schedule_0", com.bravora.modulemain.R.layout.x35_main_activity_dev_setting_excel_schedule);
      sKeys.put("layout/x35_main_activity_night_mode_0", com.bravora.modulemain.R.layout.x35_main_activity_night_mode);
      sKeys.put("layout/x35_main_activity_setting_privacy_area_0", com.bravora.modulemain.R.layout.x35_main_activity_setting_privacy_area);
      sKeys.put("layout/x35_main_activity_time_record_schedule_0", com.bravora.modulemain.R.layout.x35_main_activity_time_record_schedule);
      sKeys.put("layout/x35_main_dev_setting_4g_card_footer_0", com.bravora.modulemain.R.layout.x35_main_dev_setting_4g_card_footer);
      sKeys.put("layout/x35_main_dev_setting_detect_area_0", com.bravora.modulemain.R.layout.x35_main_dev_setting_detect_area);
      sKeys.put("layout/x35_main_dev_setting_detect_area_cordon_0", com.bravora.modulemain.R.layout.x35_main_dev_setting_detect_area_cordon);
      sKeys.put("layout/x35_main_dev_setting_detect_area_pir_0", com.bravora.modulemain.R.layout.x35_main_dev_setting_detect_area_pir);
      sKeys.put("layout/x35_main_dev_setting_layout_title_bar_0", com.bravora.modulemain.R.layout.x35_main_dev_setting_layout_title_bar);
      sKeys.put("layout/x35_main_device_setting_header_0", com.bravora.modulemain.R.layout.x35_main_device_setting_header);
      sKeys.put("layout/x35_main_device_setting_header_cloud_storage_0", com.bravora.modulemain.R.layout.x35_main_device_setting_header_cloud_storage);
      sKeys.put("layout/x35_main_device_setting_section_0", com.bravora.modulemain.R.layout.x35_main_device_setting_section);
      sKeys.put("layout/x35_main_dialog_alarm_volume_0", com.bravora.modulemain.R.layout.x35_main_dialog_alarm_volume);
      sKeys.put("layout/x35_main_dialog_cool_record_setting_0", com.bravora.modulemain.R.layout.x35_main_dialog_cool_record_setting);
      sKeys.put("layout/x35_main_dialog_dev_setting_list_0", com.bravora.modulemain.R.layout.x35_main_dialog_dev_setting_list);
      sKeys.put("layout/x35_main_dialog_dev_setting_set_dev_name_0", com.bravora.modulemain.R.layout.x35_main_dialog_dev_setting_set_dev_name);
      sKeys.put("layout/x35_main_dialog_frames_night_node_tips_0", com.bravora.modulemain.R.layout.x35_main_dialog_frames_night_node_tips);
      sKeys.put("layout/x35_main_dialog_frames_volume_0", com.bravora.modulemain.R.layout.x35_main_dialog_frames_volume);
      sKeys.put("layout/x35_main_dialog_move_detection_level_setting_0", com.bravora.modulemain.R.layout.x35_main_dialog_move_detection_level_setting);
      sKeys.put("layout/x35_main_dialog_ptz_adjust_0", com.bravora.modulemain.R.layout.x35_main_dialog_ptz_adjust);
      sKeys.put("layout/x35_main_dialog_space_detail_0", com.bravora.modulemain.R.layout.x35_main_dialog_space_detail);
      sKeys.put("layout/x35_main_item_dev_setting_4gcard_data_0", com.bravora.modulemain.R.layout.x35_main_item_dev_setting_4gcard_data);
      sKeys.put("layout/x35_main_item_dev_setting_alexa_foot_0", com.bravora.modulemain.R.layout.x35_main_item_dev_setting_alexa_foot);
      sKeys.put("layout/x35_main_item_dev_setting_dialog_select_0", com.bravora.modulemain.R.layout.x35_main_item_dev_setting_dialog_select);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_img_0", com.bravora.modulemain.R.layout.x35_main_item_dev_setting_night_mode_img);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_text_0", com.bravora.modulemain.R.layout.x35_main_item_dev_setting_night_mode_text);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_text2_0", com.bravora.modulemain.R.layout.x35_main_item_dev_setting_night_mode_text2);
      sKeys.put("layout/x35_main_item_dev_setting_select_simple_0", com.bravora.modulemain.R.layout.x35_main_item_dev_setting_select_simple);
      sKeys.put("layout/x35_main_item_dev_setting_text_copy_0", com.bravora.modulemain.R.layout.x35_main_item_dev_setting_text_copy);
      sKeys.put("layout/x35_main_item_dev_setting_video_record_mode_0", com.bravora.modulemain.R.layout.x35_main_item_dev_setting_video_record_mode);
      sKeys.put("layout/x35_main_item_device_reboot_foot_0", com.bravora.modulemain.R.layout.x35_main_item_device_reboot_foot);
      sKeys.put("layout/x35_main_item_device_reset_foot_0", com.bravora.modulemain.R.layout.x35_main_item_device_reset_foot);
      sKeys.put("layout/x35_main_item_device_setting_0", com.bravora.modulemain.R.layout.x35_main_item_device_setting);
      sKeys.put("layout/x35_main_item_device_setting_check_0", com.bravora.modulemain.R.layout.x35_main_item_device_setting_check);
      sKeys.put("layout/x35_main_item_device_setting_checkbox_0", com.bravora.modulemain.R.layout.x35_main_item_device_setting_checkbox);
      sKeys.put("layout/x35_main_item_device_setting_simple_check_0", com.bravora.modulemain.R.layout.x35_main_item_device_setting_simple_check);
      sKeys.put("layout/x35_main_item_device_timezone_head_0", com.bravora.modulemain.R.layout.x35_main_item_device_timezone_head);
      // Last entry. A layout added to the switch without a key here is accepted by getDataBinder,
      // but getLayoutId returns 0 for its tag.
      sKeys.put("layout/x35_main_item_privacy_area_0", com.bravora.modulemain.R.layout.x35_main_item_privacy_area);
    }
  }
}
