/*
 * Records the packed state of ad order lines through a SQLite helper and reports whether a line is
 * packed. saveOrder writes one row per cart product, with peihuo set to 1. checkYiFaHuoIsPeihuo
 * reads the first row for a key, builds a record from it, and reports whether its peihuo value is
 * 1. The instance is created lazily and owns the helper built from the app context.
 */
package com.prirofen.akapp.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.prirofen.akapp.utils.MyYFHSqliteHelper;
import com.prirofen.akapp.api.entity.AdOrder;
import com.prirofen.akapp.api.entity.CartProduct;
import com.welrerio.common.App;
import com.bridalix.arch.utils.RSAUtils;

public class YiFaAdOrderManager {
    private MyYFHSqliteHelper mySqliteHelper;
    private static YiFaAdOrderManager _instance = null;

    private YiFaAdOrderManager() {
        if (mySqliteHelper == null) {
            mySqliteHelper = new MyYFHSqliteHelper(App.getContext());
        }
    }

    public static synchronized YiFaAdOrderManager getInstance() {
        if (_instance == null) {
            _instance = new YiFaAdOrderManager(
            );
        }
        return _instance;
    }

    /**
     * Copies each column of the cursor's current row into a new record. The cursor must already be
     * positioned on a row.
     */
    private YiFaAdOrderDB build(final Cursor cursor) {
        YiFaAdOrderDB returnDBOBJ = new YiFaAdOrderDB();
        returnDBOBJ.setId(mySqliteHelper.getId(cursor));
        returnDBOBJ.setAdorderid(mySqliteHelper.getAdorderID(cursor));
        returnDBOBJ.setCtimestamp(mySqliteHelper.getCtimestamp(cursor));
        returnDBOBJ.setAdOrderString(mySqliteHelper.getAdOrderString(cursor));
        returnDBOBJ.setProductid(mySqliteHelper.getProductID(cursor));
        returnDBOBJ.setCartproductid(mySqliteHelper.getCartProductID(cursor));
        returnDBOBJ.setBarcode(mySqliteHelper.getBarcode(cursor));
        returnDBOBJ.setName(mySqliteHelper.getName(cursor));
        returnDBOBJ.setRemark(mySqliteHelper.getRemark(cursor));
        returnDBOBJ.setIsPeiHuo(mySqliteHelper.getPeiHuo(cursor));
        return returnDBOBJ;
    }

    public boolean checkYiFaHuoIsPeihuo(String adorderid) {
        // The argument must be the stored key, the md5 that saveOrder builds, not the raw order
        // id. A null cursor or an empty result means not packed. The finally block closes the
        // cursor on both paths that open it.
        Cursor cursor = mySqliteHelper.getById(adorderid);
        if (cursor == null)
            return false;
        try {
            if (cursor.moveToFirst()) {
                return build(cursor).getIsPeiHuo() == 1 ? true : false;
            } else {
                return false;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Records each line of a packed order (status 4) as packed, under the key its reader looks up:
     * the md5 of the ad order id and the cart product id.
     */
    public void saveOrder(AdOrder order) {
        if (order == null || order.getProducts() == null) {
            return;
        }
        for (CartProduct product : order.getProducts()) {
            ContentValues values = new ContentValues();
            // The order id and cart product id are joined as strings before hashing. For example,
            // A1 and 7 give the md5 of A17.
            values.put("adorderid", RSAUtils.md5String(order.getAdorderid() + product.getCartproductid()));
            values.put("ctimestamp", System.currentTimeMillis());
            values.put("adorderstring", order.getAdorderid());
            values.put("productid", product.getProductid());
            values.put("cartproductid", product.getCartproductid());
            values.put("barcode", product.getBarcode());
            values.put("name", product.getName());
            values.put("remark", product.getRemark());
            // Every row saved here is marked packed, so the check returns true for any line
            // written by this loop.
            values.put("peihuo", 1);
            mySqliteHelper.save(values);
        }
    }
}
