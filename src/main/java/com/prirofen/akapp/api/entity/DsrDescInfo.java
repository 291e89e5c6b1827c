package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class DsrDescInfo implements Serializable {

    private int d;
    private int s;
    private int r;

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
}
