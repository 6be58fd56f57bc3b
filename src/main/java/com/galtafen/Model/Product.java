/*
 * Holds title and opentime as strings and closetime and stars as doubles; with no setters, the
 * fields stay null or 0.0 unless reflection fills them.
 */
package com.galtafen.Model;

public class Product {

    private String title;
    private String opentime;
    private double closetime;
    private double stars;

    public String getTitle() {
        return title;
    }

    public String getOpentime() {
        return opentime;
    }

    public double getClosetime() {
        return closetime;
    }

    public double getStars() {
        return stars;
    }
}
