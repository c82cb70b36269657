/*
 * Maps names to fixed int ids, one constant per name; the 67 values fill 0 to 66 with no gap or
 * repeat, though declaration order does not follow numeric order.
 */
package com.bravora.modulemain;

public class BR {
  /**
   * Holds 0; every named id below is positive, so 0 never identifies a single named entry.
   */
  public static final int _all = 0;

  public static final int clickable = 4;

  public static final int data = 2;

  public static final int onProgressChanged = 3;

  public static final int rightTextName = 1;

  public static final int storageStatus = 5;

  /**
   * Ids are not in declaration order: alpha is 47 while its neighbours are 5 and 7, so a lookup
   * must go by name, never by position.
   */
  public static final int alpha = 47;

  public static final int btnAction = 7;

  public static final int buttonText = 21;

  public static final int canEdit = 37;

  public static final int checkable = 25;

  public static final int checked = 13;

  public static final int deviceBaseInfoText = 63;

  public static final int deviceIDText = 43;

  public static final int deviceImgUrl = 12;

  public static final int deviceName = 6;

  public static final int deviceStatusText = 34;

  public static final int deviceStatusTitle = 33;

  public static final int deviceVersionText = 29;

  public static final int desText = 16;

  public static final int devId = 19;

  public static final int devModelText = 60;

  public static final int devName = 28;

  public static final int errorDrawable = 39;

  public static final int hasBought = 54;

  public static final int hasNewVersion = 44;

  public static final int image = 20;

  public static final int info = 18;

  public static final int item = 22;

  public static final int level = 24;

  public static final int model = 15;

  public static final int onClickAdd = 49;

  public static final int onClickCancel = 61;

  public static final int onClickConfirm = 14;

  public static final int onStopTrackingTouch = 42;

  /**
   * option1 to option5 are not numbered in sequence: option3 is 48, option4 50, option1 51,
   * option2 52 and option5 56.
   */
  public static final int option1 = 51;

  public static final int option2 = 52;

  public static final int option3 = 48;

  public static final int option4 = 50;

  public static final int placeDrawable = 27;

  public static final int progress = 62;

  public static final int progressStr = 30;

  public static final int rightIconId = 31;

  public static final int rightImage = 8;

  public static final int rightText = 9;

  public static final int rightTextBg = 55;

  public static final int rightTextColor = 35;

  /**
   * rtlDirection holds the largest id, 66; a new constant needs 67 or above to avoid colliding
   * with an existing one.
   */
  public static final int rtlDirection = 66;

  public static final int showCheckBox = 10;

  public static final int showDevModel = 65;

  public static final int showErr = 17;

  public static final int showNext = 53;

  public static final int showStatus = 58;

  public static final int subTitle = 11;

  public static final int time = 64;

  public static final int titleColor = 46;

  public static final int titleRightIcon = 26;

  public static final int titleRightImage = 36;

  public static final int visibility = 23;

  public static final int vm = 32;

  /**
   * description_1 and description_2 take 38 and 40, with errorDrawable's 39 between them.
   */
  public static final int description_1 = 38;

  public static final int description_2 = 40;

  public static final int title = 41;

  public static final int titleBarName = 45;

  public static final int option5 = 56;

  public static final int titleRightText = 59;

  public static final int showHelpIcon = 57;
}
