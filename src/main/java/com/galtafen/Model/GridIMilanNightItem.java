/*
 * Pairs a name with an int photo, both fixed by the constructor; only name has a getter.
 */
package com.galtafen.Model;

public class GridIMilanNightItem {

    private String name;
    private int photo;

    public GridIMilanNightItem(String name, int photo) {
        this.name = name;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }
}
