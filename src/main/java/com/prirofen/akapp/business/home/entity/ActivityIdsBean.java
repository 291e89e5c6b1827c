/*
 * Holds a raw Gson JsonArray list and its int total, with the array left unparsed.
 */
package com.prirofen.akapp.business.home.entity;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;

@Keep
public class ActivityIdsBean {

    public JsonArray list;
    public int total;

    public ActivityIdsBean() {
    }
}
