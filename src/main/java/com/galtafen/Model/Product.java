package com.galtafen.Model;

public class Product {

    private String title;
    private String opentime;
    private double closetime;
    private double stars;

    public Product(String title, String opentime, double closetime, double stars) {
        this.title = title;
        this.opentime = opentime;
        this.closetime = closetime;
        this.stars = stars;
    }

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
