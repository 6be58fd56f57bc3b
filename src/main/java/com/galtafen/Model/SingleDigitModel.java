/*
 * Holds one reply with a total and a value for each game kind: digit, jodi digit, single, double
 * and triple pana, and half and full sangam. The Java names differ from the keys, so the
 * @SerializedName strings decide the mapping: pana reads single_pana, pana1 reads double_pana,
 * pana2 reads triple_pana, half_d reads half_sangam and full_d reads full_sangam.
 */
package com.galtafen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleDigitModel {

    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("digit")
    @Expose
    private String digit;
    @SerializedName("jodi_digit")
    @Expose
    private String jodi;
    @SerializedName("single_pana")
    @Expose
    private String pana;
    @SerializedName("double_pana")
    @Expose
    private String pana1;
    @SerializedName("triple_pana")
    @Expose
    private String pana2;
    @SerializedName("half_sangam")
    @Expose
    private String half_d;
    @SerializedName("full_sangam")
    @Expose
    private String full_d;

    public String getTotal() {
        return total;
    }

    public String getDigit() {
        return digit;
    }

    public String getJodi() {
        return jodi;
    }

    public String getPana() {
        return pana;
    }

    public String getPana1() {
        return pana1;
    }

    public String getPana2() {
        return pana2;
    }

    public String getHalf_d() {
        return half_d;
    }

    public String getFull_d() {
        return full_d;
    }
}
