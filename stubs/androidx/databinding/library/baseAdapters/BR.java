// Stands in for the androidx.databinding.library.baseAdapters.BR that the data-binding compiler
// regenerates for the app (not in the sources): in the app's build it carries the app's BR ids, so
// these values are those of the modules' BR classes (e.g. com.bravora.modulemain.BR).
package androidx.databinding.library.baseAdapters;

public class BR {
  public static final int _all = 0;
  public static final int canEdit = 37;
  public static final int checked = 13;
  public static final int devModelText = 60;
  public static final int deviceBaseInfoText = 63;
  public static final int deviceIDText = 43;
  public static final int deviceImgUrl = 12;
  public static final int deviceName = 6;
  public static final int deviceStatusText = 34;
  public static final int deviceStatusTitle = 33;
  public static final int deviceVersionText = 29;
  public static final int errorDrawable = 39;
  public static final int hasNewVersion = 44;
  public static final int placeDrawable = 27;
  public static final int showCheckBox = 10;
  public static final int showDevModel = 65;
  public static final int showStatus = 58;
}
