/*
 * Holds nicheng, yonghubianhao and createtime as strings and statu as an int, with plain
 * accessors.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class MyInv implements Serializable {

    private String nicheng;
    private String yonghubianhao;
    /**
     * createtime is kept as text, so ordering or date arithmetic needs parsing first.
     */
    private String createtime;
    /**
     * statu reads 0 when never set.
     */
    private int statu;

    public String getNicheng() {
        return nicheng;
    }

    public void setNicheng(String nicheng) {
        this.nicheng = nicheng;
    }

    public String getYonghubianhao() {
        return yonghubianhao;
    }

    public void setYonghubianhao(String yonghubianhao) {
        this.yonghubianhao = yonghubianhao;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }
}
