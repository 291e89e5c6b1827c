/*
 * Groups a cart response into a list of Outofstock entries, a list of PinpaiCart groups and a
 * nested User. Each is held by the reference its setter receives and is null until set.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class CartDataBean implements Serializable {

    private List<Outofstock> outofstock;

    private List<PinpaiCart> pgs;

    private User user;

    public List<Outofstock> getOutofstock() {
        return outofstock;
    }

    public void setOutofstock(List<Outofstock> outofstock) {
        this.outofstock = outofstock;
    }

    public List<PinpaiCart> getPgs() {
        return pgs;
    }

    public void setPgs(List<PinpaiCart> pgs) {
        this.pgs = pgs;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Static nested, so a User can be created and serialized without a CartDataBean instance.
     */
    public static class User implements Serializable {
        private String yonghubianhao;
        //用户总折扣
        private int forwardcount;
        //用户可用总折扣
        private int keyongdikou;
        //用户已用总累计折扣
        private int yiyongdikou;

        public String getYonghubianhao() {
            return yonghubianhao;
        }

        public void setYonghubianhao(String yonghubianhao) {
            this.yonghubianhao = yonghubianhao;
        }

        /**
         * forwardcount, keyongdikou and yiyongdikou are independent ints; nothing here keeps the
         * available and used amounts summing to the total.
         */
        public int getForwardcount() {
            return forwardcount;
        }

        public void setForwardcount(int forwardcount) {
            this.forwardcount = forwardcount;
        }

        public int getKeyongdikou() {
            return keyongdikou;
        }

        public void setKeyongdikou(int keyongdikou) {
            this.keyongdikou = keyongdikou;
        }

        public int getYiyongdikou() {
            return yiyongdikou;
        }

        public void setYiyongdikou(int yiyongdikou) {
            this.yiyongdikou = yiyongdikou;
        }
    }

    /**
     * Declares no fields, so an instance carries no values beyond its type.
     */
    public static class Outofstock implements Serializable {
    }
}
