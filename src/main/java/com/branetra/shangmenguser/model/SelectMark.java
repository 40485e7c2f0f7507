/*
 * Mutable pair of a title and a selected flag, both set by the constructor.
 */
package com.branetra.shangmenguser.model;

public class SelectMark {

    public String title;
    public boolean select;

    public SelectMark(String title, boolean select) {
        this.title = title;
        this.select = select;
    }
}
