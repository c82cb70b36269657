/*
 * Holds one locale and its device abbreviation as a plain bean. Both fields start null, and
 * nothing checks or normalises what the setters store.
 */
package com.dalvafen.device.pojo;

/**
 * One row of assets/language_comparison_table.json: a locale ("zh_CN") and the abbreviation the
 * device knows it by ("CN").
 */
public class LanguageComparison {
    private String country;
    private String abbreviation;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }
}
