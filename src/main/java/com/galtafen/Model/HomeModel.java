/*
 * Holds a single title, set and read only through its accessors.
 */
package com.galtafen.Model;

public class HomeModel {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
