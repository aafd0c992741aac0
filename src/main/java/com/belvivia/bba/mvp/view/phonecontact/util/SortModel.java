package com.belvivia.bba.mvp.view.phonecontact.util;

/**
 * A name of the contact list with the letter of the section it is sorted into (A-Z or #).
 */
public class SortModel {
    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
