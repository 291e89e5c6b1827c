/*
 * Holds the selected live id and brand name in a lazily created shared instance. getInstance is
 * synchronized so concurrent first calls get the same object, while the two fields are read and
 * written without locking.
 */
package com.prirofen.akapp.storage;

public class ProductManager {

    private String selectLiveId;

    private String selectBrandName;

    private static ProductManager _instance = null;


    public String getSelectLiveId() {
        return selectLiveId;
    }

    public String getSelectBrandName() {
        return selectBrandName;
    }

    public void setSelectLiveId(String selectLiveId) {
        this.selectLiveId = selectLiveId;
    }

    public void setSelectBrandName(String selectBrandName) {
        this.selectBrandName = selectBrandName;
    }


    public synchronized static ProductManager getInstance() {


        if (_instance == null) {
            _instance = new ProductManager();


        }
        return _instance;
    }


}
