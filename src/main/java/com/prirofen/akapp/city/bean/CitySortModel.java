/*
 * Pairs a city name with its sort letters. Both start null until set, and Serializable lets the
 * pair travel in an Intent or Bundle.
 */
package com.prirofen.akapp.city.bean;

import java.io.Serializable;

public class CitySortModel implements Serializable {

    private String sortLetters;
    private String city;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
