/*
 * Reply nested as data.list. getData and getList return null when the reply lacks that level, so a
 * caller must check each level before iterating.
 */
package com.bravora.modulemain.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The server's list of alarm warning tones: each with its id, its names and the address of its
 * sound.
 */
public class WarnVoiceListInfo extends BaseInfo {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<VoiceListData> list;

        public List<VoiceListData> getList() {
            return list;
        }
    }

    public static class VoiceListData {

        /**
         * Each tone carries two names, name_cn and name_en, plus voice_url, the address of its
         * sound.
         */
        private int id;

        private String name_cn;

        private String name_en;

        private String voice_url;

        public int getId() {
            return id;
        }

        public String getName_cn() {
            return name_cn;
        }

        public String getName_en() {
            return name_en;
        }

        public String getVoice_url() {
            return voice_url;
        }
    }
}
