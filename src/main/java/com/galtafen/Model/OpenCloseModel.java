/*
 * Holds one sangam bid as strings with setters, so the bid screens can build it field by field;
 * Gson reads and writes it under the @SerializedName keys.
 */
package com.galtafen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OpenCloseModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("open_pana")
    @Expose
    private String openPana;
    /**
     * Goes out as close_pana on either screen: HalfSangamActivity stores its one close digit here
     * and FullSangamActivity its three-digit close pana.
     */
    @SerializedName("close_pana")
    @Expose
    private String closeSingle;
    @SerializedName("point")
    @Expose
    private String point;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpenPana() {
        return openPana;
    }

    public void setOpenPana(String openPana) {
        this.openPana = openPana;
    }

    public String getCloseSingle() {
        return closeSingle;
    }

    public void setCloseSingle(String closeSingle) {
        this.closeSingle = closeSingle;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
