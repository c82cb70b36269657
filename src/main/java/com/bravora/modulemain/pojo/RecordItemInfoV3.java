/*
 * Row state for one recording in the download list. Its time span is fixed at construction, while
 * the pick and download fields change through setters as the user selects it and the download
 * runs.
 */
package com.bravora.modulemain.pojo;

/**
 * A recording of the download screens: its time (s), whether it is picked, and its download
 * (result 0 waiting, 1 downloading, 2 done, 3 failed; progress in percent; the file it goes to).
 */
public class RecordItemInfoV3 {

    /**
     * Final with endTime; the length is endTime minus startTime, e.g. 3600 to 3660 is 60 s.
     */
    private final int startTime;

    private final int endTime;

    private boolean checked;

    /**
     * Starts at 0 (waiting), the int default, until a setter moves it to 1, 2 or 3.
     */
    private int downloadResult;

    /**
     * Runs 0 to 100 and starts at 0.
     */
    private int downloadProcess;

    private int downloadSpeed;

    /**
     * Null until a target file is set.
     */
    private String localPath;

    public RecordItemInfoV3(int startTime, int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getDownloadResult() {
        return downloadResult;
    }

    public void setDownloadResult(int downloadResult) {
        this.downloadResult = downloadResult;
    }

    public int getDownloadProcess() {
        return downloadProcess;
    }

    public void setDownloadProcess(int downloadProcess) {
        this.downloadProcess = downloadProcess;
    }

    public int getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(int downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
