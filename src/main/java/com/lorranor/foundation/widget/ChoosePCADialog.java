/*
 * A bottom dialog with three linked wheels for choosing a province, a city in it and an area in
 * that city, which reports the chosen names and ids to a listener on confirm. init binds the views
 * and seeds the selection: defaults come from initFields, then setAddress overrides them with the
 * Bundle values under "p", "pId", "c", "cId", "a" and "aId". Changing the province rebuilds the
 * city list from maps keyed by the province name and resets the city and area wheels to their
 * first item. Changing the city rebuilds only the area list, and changing the area only records
 * it. The str* fields hold the current selection, and the arr* lists are refilled in place and
 * handed to each new adapter.
 */
package com.lorranor.foundation.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvarel.android.library.style.view.dialog.BaseBottomDialog;
import com.bridalix.android.library.kit.widget.wheel.OnWheelChangedListener;
import com.bridalix.android.library.kit.widget.wheel.OnWheelScrollListener;
import com.bridalix.android.library.kit.widget.wheel.WheelView;
import com.bridalix.android.library.kit.widget.wheel.adapter.AbstractWheelTextAdapter1;
import com.lorranor.foundation.R;
import com.lorranor.foundation.databinding.AdLayoutEditAddressPopBinding;

import java.util.ArrayList;
import java.util.Map;

public class ChoosePCADialog extends BaseBottomDialog<AdLayoutEditAddressPopBinding> implements View.OnClickListener {

    /**
     * 处理滚动显示内容
     */
    private AddressTextAdapter provinceAdapter;
    private AddressTextAdapter cityAdapter;
    private AddressTextAdapter areaAdapter;
    /**
     * 地址数据
     */
    private String strProvince;
    private String strProvinceId;
    private String strCity;
    private String strCityId;
    private String strArea;
    private String strAreaId;

    private ArrayList<String> arrCitys;
    private ArrayList<String> arrCitysId;
    private ArrayList<String> arrAreas;
    private ArrayList<String> arrAreasId;

    /**
     * Name-keyed lookups: the city maps are keyed by province name and the area maps by city name,
     * and each name array lines up index by index with the matching id array.
     */
    private Map<String, String[]> mCitisDatasMap;
    private Map<String, String[]> mAreaDatasMap;

    private Map<String, String[]> mCitisDatasMapId;
    private Map<String, String[]> mAreaDatasMapId;

    private int maxsize;
    private int minsize;
    private Context context;

    private TextView btnCancel;
    private TextView btnSure;
    private WheelView wvProvince;
    private WheelView wvCitys;
    private WheelView wvArea;
    private View lyChangeAddress;
    private View lyChangeAddressChild;

    protected ChoosePCADialog() {
        super(null, null);
    }

    /**
     * Sets the fallback names (Shanghai, Shanghai, Pudong) before setAddress runs, so any
     * non-empty Bundle value replaces them; the ids stay null until set elsewhere, and a null
     * context leaves every field untouched.
     */
    private void initFields(Context context) {
        if (context == null) {
            return;
        }
        int def = R.string.ad_shanghai;
        strProvince = context.getString(def);
        strCity = context.getString(def);
        strArea = context.getString(R.string.ad_shanghai_pudong);
    }

    @Override
    public void init(Context context, Bundle params) {
        initFields(context);
        this.context = context;
        wvProvince = binding.w1;
        wvCitys = binding.w2;
        wvArea = binding.w3;
        lyChangeAddress = binding.view1;
        lyChangeAddressChild = binding.view2;
        btnSure = binding.view4;
        btnCancel = binding.view3;
        lyChangeAddressChild.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // These locals shadow the fields of the same names, which is why the listeners below write
        // through ChoosePCADialog.this.
        String strProvince = params.getString("p");
        String strProvinceId = params.getString("pId");
        String strCity = params.getString("c");
        String strCityId = params.getString("cId");
        String strArea = params.getString("a");
        String strAreaId = params.getString("aId");
        setAddress(strProvince, strProvinceId, strCity, strCityId, strArea, strAreaId);
        wvProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
                // Only the province name is stored here; the province id is stored when scrolling
                // finishes.
                ChoosePCADialog.this.strProvince = currentText;
                setTextviewSize(currentText, provinceAdapter);
                // The new province's cities are loaded and the city wheel jumps to index 0, so the
                // areas are then looked up under citys[0], the city now shown.
                String[] citys = mCitisDatasMap.get(currentText);
                String[] citysId = mCitisDatasMapId.get(currentText);
                initCitys(citys, citysId);
                cityAdapter = new AddressTextAdapter(context, arrCitys, arrCitysId, 0, maxsize, minsize);
                wvCitys.setVisibleItems(5);
                wvCitys.setViewAdapter(cityAdapter);
                wvCitys.setCurrentItem(0);
                // Passing "0" sets every cached label to size 12 unless its text is exactly "0".
                setTextviewSize("0", cityAdapter);
                String[] areas = mAreaDatasMap.get(citys[0]);
                String[] areasId = mAreaDatasMapId.get(citys[0]);
                initAreas(areas, areasId);
                areaAdapter = new AddressTextAdapter(context, arrAreas, arrAreasId, 0, maxsize, minsize);
                wvArea.setVisibleItems(5);
                wvArea.setViewAdapter(areaAdapter);
                wvArea.setCurrentItem(0);
                setTextviewSize("0", areaAdapter);
            }
        });

        wvProvince.addScrollingListener(new OnWheelScrollListener() {

            public void onScrollingStarted(WheelView wheel) {

            }

            // Sets the province id from the final wheel position and enlarges the label that
            // settled in the middle.
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
                String id = (String) provinceAdapter.getItemNumber(wheel.getCurrentItem());
                ChoosePCADialog.this.strProvinceId = id;
                setTextviewSize(currentText, provinceAdapter);
            }
        });

        wvCitys.addChangingListener(new OnWheelChangedListener() {

            // Unlike the province wheel, this one stores both the city name and id right away,
            // then rebuilds the area wheel from the new city's areas, starting at index 0.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
                String id = (String) cityAdapter.getItemNumber(wheel.getCurrentItem());
                ChoosePCADialog.this.strCity = currentText;
                ChoosePCADialog.this.strCityId = id;
                setTextviewSize(currentText, cityAdapter);
                String[] areas = mAreaDatasMap.get(currentText);
                String[] areasId = mAreaDatasMapId.get(currentText);
                initAreas(areas, areasId);
                areaAdapter = new AddressTextAdapter(context, arrAreas, arrAreasId, 0, maxsize, minsize);
                wvArea.setVisibleItems(5);
                wvArea.setViewAdapter(areaAdapter);
                wvArea.setCurrentItem(0);
                setTextviewSize("0", areaAdapter);
            }
        });
        wvCitys.addScrollingListener(new OnWheelScrollListener() {

            public void onScrollingStarted(WheelView wheel) {

            }

            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, cityAdapter);
            }
        });
        wvArea.addChangingListener(new OnWheelChangedListener() {

            // Stores the area name and id; no other wheel depends on the area.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) areaAdapter.getItemText(wheel.getCurrentItem());
                String id = (String) areaAdapter.getItemNumber(wheel.getCurrentItem());
                ChoosePCADialog.this.strArea = currentText;
                ChoosePCADialog.this.strAreaId = id;
                setTextviewSize(currentText, areaAdapter);
            }
        });

        wvArea.addScrollingListener(new OnWheelScrollListener() {

            public void onScrollingStarted(WheelView wheel) {

            }

            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) areaAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, areaAdapter);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.ad_layout_edit_address_pop;
    }

    /**
     * 设置字体大小
     *
     * @param curriteItemText
     */
    public void setTextviewSize(String curriteItemText, AddressTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(14);
            } else {
                textvew.setTextSize(12);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm sends the current selection to the listener, if one is set, then dismisses.
        if (v == btnSure) {
            if (onAddressCListener != null) {
                onAddressCListener.onClick(strProvince, strCity, strArea, strProvinceId, strCityId, strAreaId);
            }
        } else if (v == btnCancel) {
            // 取消：直接关闭
        } else if (v == lyChangeAddressChild) {
            return;
        }
        dismiss();
    }

    /**
     * Serves one wheel's names from list, and the ids at the same positions from listIds.
     */
    private class AddressTextAdapter extends AbstractWheelTextAdapter1 {
        ArrayList<String> list;
        ArrayList<String> listIds;

        protected AddressTextAdapter(Context context, ArrayList<String> list
                , ArrayList<String> listIds, int currentItem
                , int maxsize, int minsize) {
            super(context, R.layout.ad_layout_address_text, 0, currentItem, maxsize, minsize);
            this.list = list;
            this.listIds = listIds;
            // Item text is written into the view with id tempValue inside each item layout.
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Gives an empty string when the list is null or empty, so the callers' String casts
            // get text instead of null.
            String text = "";
            if (list != null && !list.isEmpty()) {
                int count = getItemsCount();
                if ((index <= count)) {
                    text = list.get(index) + "";
                }
            }
            return text;
        }

        @Override
        protected CharSequence getItemNumber(int index) {
            // Gives the id at index, or an empty string when the id list is null, empty or shorter
            // than index.
            String text = "";
            if (listIds != null && listIds.size() > 0) {
                if ((index < listIds.size())) {
                    text = listIds.get(index) + "";
                }
            }
            return text;
        }
    }

    /**
     * Refills arrCitys and arrCitysId in place from parallel arrays, so cityIds needs at least as
     * many entries as citys. A null citys uses the Shanghai entry of the city maps instead, and if
     * that is missing too, both lists end up empty.
     */
    public void initCitys(String[] citys, String[] cityIds) {
        if (citys != null) {
            arrCitys.clear();
            arrCitysId.clear();
            for (int i = 0, size = citys.length; i < size; i++) {
                arrCitys.add(citys[i]);
                arrCitysId.add(cityIds[i]);
            }
        } else {
            citys = mCitisDatasMap.get(context.getString(R.string.ad_shanghai));//默认上海
            cityIds = mCitisDatasMapId.get(context.getString(R.string.ad_shanghai));
            arrCitys.clear();
            arrCitysId.clear();
            if (citys != null) {
                for (int i = 0, size = citys.length; i < size; i++) {
                    arrCitys.add(citys[i]);
                    arrCitysId.add(cityIds[i]);
                }
            }

        }
        // Keeps the stored city when the new list still contains it. For example, after a province
        // change the old city is usually absent, so strCity becomes the first city, which matches
        // the wheel reset to index 0.
        if (arrCitys != null && arrCitys.size() > 0) {//当前城市不在列表中时，选中第一个
            if (!arrCitys.contains(strCity)) {
                strCity = arrCitys.get(0);
                strCityId = arrCitysId.get(0);
            }
        }
    }

    /**
     * Works like initCitys for areas, falling back to the Pudong entry of the area map, but always
     * selects the first area, as the area wheel is reset to it.
     */
    public void initAreas(String[] areas, String[] areasId) {

        if (areas != null) {
            arrAreas.clear();
            arrAreasId.clear();
            for (int i = 0, size = areas.length; i < size; i++) {
                arrAreas.add(areas[i]);
                arrAreasId.add(areasId[i]);
            }
        } else {
            // The fallback key is the Pudong name, looked up in the area maps, which are keyed by
            // city.
            areas = mAreaDatasMap.get(context.getString(R.string.ad_shanghai_pudong));//默认上海浦东
            areasId = mAreaDatasMapId.get(context.getString(R.string.ad_shanghai_pudong));
            arrAreas.clear();
            arrAreasId.clear();
            if (areas != null) {
                for (int i = 0, size = areas.length; i < size; i++) {
                    arrAreas.add(areas[i]);
                    arrAreasId.add(areasId[i]);
                }
            }

        }
        if (arrAreas != null && arrAreas.size() > 0) {//区列表重建后选中第一个，与滚轮一致
            strArea = arrAreas.get(0);
            strAreaId = arrAreasId.get(0);
        }
    }

    /**
     * Receives the confirmed selection; the names come first, then the ids in the same order.
     */
    public interface OnAddressCListener {
        public void onClick(String province, String city, String area, String provinceId, String cityId, String areaId);
    }

    private OnAddressCListener onAddressCListener;

    /**
     * A non-empty name replaces the stored one, and its id replaces the stored id only when the id
     * is non-empty, so an empty id keeps the earlier id next to the new name. Null or empty names
     * change nothing.
     */
    public void setAddress(String strProvince, String strProvinceId,
                           String strCity, String strCityId, String strArea,
                           String strAreaId) {
        if (strProvince != null && strProvince.length() > 0) {
            this.strProvince = strProvince;
            if (!strProvinceId.isEmpty()) {
                this.strProvinceId = strProvinceId;
            }
        }
        if (strCity != null && strCity.length() > 0) {
            this.strCity = strCity;
            if (!strCityId.isEmpty()) {
                this.strCityId = strCityId;
            }
        }

        if (strArea != null && strArea.length() > 0) {
            this.strArea = strArea;
            if (!strAreaId.isEmpty()) {
                this.strAreaId = strAreaId;
            }
        }

    }

}
