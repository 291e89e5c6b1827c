/*
 * Holds five int values, typeone through typefive, each with a plain getter and setter and no
 * logic tying them together.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class DiscoverPoint implements Serializable {

    /**
     * All five are primitive ints, so any that was never set reads as 0, and a 0 cannot tell a
     * missing value from a real zero.
     */
    private int typeone;
    private int typetwo;
    private int typethree;
    private int typefour;
    private int typefive;

    public int getTypeone() {
        return typeone;
    }

    public void setTypeone(int typeone) {
        this.typeone = typeone;
    }

    public int getTypetwo() {
        return typetwo;
    }

    public void setTypetwo(int typetwo) {
        this.typetwo = typetwo;
    }

    public int getTypethree() {
        return typethree;
    }

    public void setTypethree(int typethree) {
        this.typethree = typethree;
    }

    public int getTypefour() {
        return typefour;
    }

    public void setTypefour(int typefour) {
        this.typefour = typefour;
    }

    public int getTypefive() {
        return typefive;
    }

    public void setTypefive(int typefive) {
        this.typefive = typefive;
    }
}
