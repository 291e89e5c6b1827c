/*
 * Carries one row of values with plain accessors only: three ints d, s and r, a descr text, a
 * double score and an int tag.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class DsrDescInfo implements Serializable {

    /**
     * d, s, r and tag read 0 when never set, so a 0 cannot tell a missing value from a real one.
     */
    private int d;
    private int s;
    private int r;
    /** A score row of the list: what is scored, the score, and its trend (1 down, 2 even, 3 up). */
    private String descr;
    /**
     * score is a double, so it keeps fractions that the int fields cannot; when never set it reads
     * 0.0.
     */
    private double score;
    private int tag;

    public int getD() {
        return d;
    }

    public void setD(int d) {
        this.d = d;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
