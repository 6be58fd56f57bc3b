/*
 * Holds a game id and name; id has no setter, so only reflection can set it.
 */
package com.galtafen.Model;

public class OpenGameModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
