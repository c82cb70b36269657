/*
 * Records one entry of the local ringtone library. It holds a row id, an eseeid, a custom index,
 * the tone id, Chinese and English names, and a flag for recorded versus preset tones. The full
 * constructor sets every field at once. The empty constructor leaves _id and the Strings null,
 * toneIndex 0 and fromRecorder false, for filling through setters. toString renders all seven
 * fields as JSON-style text.
 */
package com.dalvafen.http.pojo.device.database;

/**
 * 本地铃声库数据类型
 */
public class LocalToneInfo {

    /**
     * A boxed Long, so it can hold null. toString then prints a bare null for it.
     */
    private Long _id;
    private String eseeid;
    /**
     * 自定义铃声序号
     */
    private int toneIndex;
    /**
     * 铃声id
     */
    private String toneId;
    /**
     * 铃声中文名称
     */
    private String toneNameCN;
    /**
     * 铃声英文名称
     */
    private String toneNameEN;
    /**
     * 铃声源 false——预置铃声 true——录音刻录
     */
    private boolean fromRecorder;

    /**
     * @param fromRecorder false——预置铃声 true——录音刻录
     */
    public LocalToneInfo(Long _id, String eseeid, int toneIndex, String toneId, String toneNameCN, String toneNameEN, boolean fromRecorder) {
        this._id = _id;
        this.eseeid = eseeid;
        this.toneIndex = toneIndex;
        this.toneId = toneId;
        this.toneNameCN = toneNameCN;
        this.toneNameEN = toneNameEN;
        this.fromRecorder = fromRecorder;
    }

    public LocalToneInfo() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public int getToneIndex() {
        return toneIndex;
    }

    public void setToneIndex(int toneIndex) {
        this.toneIndex = toneIndex;
    }

    public String getToneId() {
        return toneId;
    }

    public void setToneId(String toneId) {
        this.toneId = toneId;
    }

    public String getToneNameCN() {
        return toneNameCN;
    }

    public void setToneNameCN(String toneNameCN) {
        this.toneNameCN = toneNameCN;
    }

    public String getToneNameEN() {
        return toneNameEN;
    }

    public void setToneNameEN(String toneNameEN) {
        this.toneNameEN = toneNameEN;
    }

    /**
     * The boolean accessor uses a get prefix, not is, so anything pairing accessors by name must
     * look for getFromRecorder.
     */
    public boolean getFromRecorder() {
        return fromRecorder;
    }

    public void setFromRecorder(boolean fromRecorder) {
        this.fromRecorder = fromRecorder;
    }

    @Override
    public String toString() {
        // For example, new LocalToneInfo(5L, "a", 1, "t1", "x", "y", false) gives
        // {"_id":5,"eseeid":"a","toneIndex":1,"toneId":"t1","toneNameCN":"x","toneNameEN":"y","fromRecorder":false}.
        // A null String field appears as "null" inside quotes, which reads back as the text null
        // rather than a JSON null.
        return "{" +
                "\"_id\":" + _id +
                ",\"eseeid\":\"" + eseeid + '\"' +
                ",\"toneIndex\":" + toneIndex +
                ",\"toneId\":\"" + toneId + '\"' +
                ",\"toneNameCN\":\"" + toneNameCN + '\"' +
                ",\"toneNameEN\":\"" + toneNameEN + '\"' +
                ",\"fromRecorder\":" + fromRecorder +
                '}';
    }
}
