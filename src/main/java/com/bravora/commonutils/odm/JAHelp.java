/*
 * Holds the help page list, which starts empty; nothing here fills it, and the fields of each
 * entry stay null until something writes them.
 */
package com.bravora.commonutils.odm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Help section of the ODM configuration: the help pages, each found by its name.
 */
public class JAHelp {

    private List<HelpsBean> Helps = new ArrayList<>();

    public List<HelpsBean> getHelps() {
        return Helps;
    }

    /**
     * Serializable, so an entry can be written with Java serialization.
     */
    public static class HelpsBean implements Serializable {
        private String name;
        private String title;
        private String url;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
