/*
 * Keeps process-wide static address state: the account's default address, the currently selected
 * address, and the last list that was loaded. setAddresses picks the first entry with default flag
 * 0 and passes it to setDefaultAddress, which saves its id in app config and also makes it the
 * selection if none exists. The province–city–district table comes either from a local file
 * through recognizeAddress or from the server through getAddressFromServer. paraseAddress flattens
 * that three-level tree into CityInfo rows, stores them through FileUtils, and records the table
 * version. checkAddressVersion compares the server version with the stored one to decide whether
 * to fetch again.
 */
package com.prirofen.akapp.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.api.entity.CityInfo;
import com.prirofen.akapp.business.address.model.AddressModel;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.App;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddressUtils {


    private static Address defaultAddress;

    /**
     * Address the user chose. It falls back to the default only if it is null when a default is
     * set, and clearDefaultAddress leaves it untouched.
     */
    private static Address selectedAddress;
    private static List<Address> addresses;

    public static Address getDefaultAddress() {
        return defaultAddress;
    }

    public static void setDefaultAddress(Address defaultAddress) {
        // Null input, or an address without an id, is ignored, so the previous default stays in
        // place.
        if (defaultAddress == null || StringUtils.isEmpty(defaultAddress.getAddrid())){
            return;
        }
        AddressUtils.defaultAddress = defaultAddress;
        App.getAppConfig().setDefaultAddressId(defaultAddress.getAddrid());
        // An existing selection is kept, so setting a new default never overrides a choice the
        // user has already made.
        if (AddressUtils.selectedAddress == null){
            AddressUtils.selectedAddress = defaultAddress;
        }
    }




    public static void clearDefaultAddress(){
        defaultAddress =null;
    }

    public static void clearSelectAddress(){
        selectedAddress = null;
    }


    /**
     * 设置地址
     */
    public static void setAddresses(List<Address> addresses) {
        // The list is stored even when it is null or empty, replacing the previous one, but only a
        // non-empty list can change the default.
        AddressUtils.addresses = addresses;
        if (addresses == null || addresses.size() <=0){
            return;
        }
        int size = addresses.size();
        for (int i = 0; i <size; i++) {
            // A flag of 0 marks the default here. Only the first such entry is used, and if none
            // is found the current default stays unchanged.
            if (addresses.get(i).getDefaultflag() == 0){
                setDefaultAddress(addresses.get(i));
                return;
            }
        }
    }

    public static Address getSelectedAddress(){
        return selectedAddress;
    }

    public static String getSelectedAddressId(){
        if(selectedAddress == null || TextUtils.isEmpty(selectedAddress.getAddrid())){
            return "";
        }
        return selectedAddress.getAddrid();
    }

    public static void setSelectedAddress(Address selectedAddress) {
        AddressUtils.selectedAddress = selectedAddress;
    }

    /**
     * Set once the parsed rows reach FileUtils, after which recognizeAddress does nothing for the
     * rest of the process.
     */
    private static boolean isLoaded = false;

    /**
     * 解析收货地址三级结构并缓存城市信息
     */
    private static void paraseAddress(Children children) {
        // Creates one CityInfo per district. For example, 2 provinces with 3 cities each and 4
        // districts per city give 24 rows; a province or city with no children adds none.
        try {
            List<CityInfo> cityInfos = new ArrayList<>();
            List<ChildrenItem> childrens = children.childrens;
            if (childrens != null){
                for (ChildrenItem ce : childrens) {
                    String province = ce.name;
                    String provinceCode = ce.id;
                    List<ChildrenItem> childrenItems = ce.childrens;
                    if (childrenItems != null){
                        for (ChildrenItem cle : childrenItems) {
                            String city = cle.name;
                            String cityCode = cle.id;
                            List<ChildrenItem> childrenItemss = cle.childrens;
                            if (childrenItemss != null){
                                for (ChildrenItem clem : childrenItemss) {//县级
                                    String district = clem.name;
                                    String districtCode = clem.id;
                                    CityInfo cityInfo = new CityInfo(province, provinceCode, city, cityCode, district, districtCode);
                                    cityInfos.add(cityInfo);
                                }
                            }
                        }
                    }
                }
            }
            FileUtils.setCityInfos(cityInfos);
            isLoaded = true;
        }catch (Exception e){
            AKLog.e("AddressUtils","paraseAddress failed!",e);
        }
        // A version of -1 is not stored, so the value that checkAddressVersion compares against
        // stays as it was.
        if (children.intversion != -1) {
            App.getAppConfig().set("address_local_version",children.intversion);
        }
    }

    /**
     * 根据地址中的城市和区县名查找对应的区县信息，找不到返回 null
     */
    public static CityInfo getDistrictInfoByCityName(String address, String distrct) {
        // Returns the first row in table order whose city name appears anywhere inside address and
        // whose district equals distrct exactly. For example, "江西省萍乡市" with "湘东区" matches the row
        // for city 萍乡市.
        List<CityInfo> cityInfos = FileUtils.getCityInfos();
        if (StringUtils.isEmpty(address)) {
            return null;
        }
        if (cityInfos == null || cityInfos.size() == 0) {
            return null;
        }
        if(StringUtils.isEmpty(distrct)){
            return null;
        }
        for (int i = 0; i < cityInfos.size(); i++) {
            CityInfo cityInfo = cityInfos.get(i);
            if(address.contains(cityInfo.getCity())){
                if(cityInfo.getDistrict().equals(distrct)){
                    return cityInfo;
                }
            }
        }
        return null;
    }

    /**
     * 从文件中解析收货地址
     */
    public static void recognizeAddress() {
        try {
            // If the local file cannot be read, the table is fetched from the server instead, and
            // that fetch parses it when it arrives.
            if (!isLoaded) {
                Children children = FileUtils.getAddressFormFile();
                if (children != null) {
                    paraseAddress(children);
                } else {
                    //本地文件 读取失败 重新从服务器重新获取一份
                    getAddressFromServer();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 从服务器 获取三级收货地址
     */
    public static void getAddressFromServer() {
        // On success the tree is written to the file before it is parsed, so a later launch can
        // load it locally through recognizeAddress.
        AddressModel.Companion.getInstance().getThreeLevelAddress().subscribe(new AKCNetObserver<Children>() {
            @Override
            public void onSuccess(@Nullable Children children) {
                if (children != null) {
                    if (children.childrens.size() > 0) {
                        /**
                         * 收货地址 数据保存到 本地文本
                         */
                        FileUtils.saveAddressToFile(children);
                        AddressUtils.paraseAddress(children);
                    }
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException ex) {
            }
        });
    }

    /**
     * 检测地址版本
     */
    public static void checkAddressVersion(){
        AddressModel.Companion.getInstance().selectAddressVersion().subscribe(new AKCNetObserver<JsonObject>() {
            @Override
            public void onSuccess(@Nullable JsonObject data) {
                if(data == null){
                    return ;
                }
                JsonElement jv = data.get("versionInteger");
                int  netAright = jv.getAsInt();
                int  localAright = App.getAppConfig().get("address_local_version",0);
                // The stored version defaults to 0, so any positive server version triggers the
                // first download. For example, server 5 against local 3 means a refetch, while
                // equal versions do nothing.
                if(netAright > localAright){
                    AddressUtils.getAddressFromServer();
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException ex) {
                AKLog.e("AddressUtils","checkAddressVersion failed!",ex);
            }
        });
    }
    /**
     * 当前地址是否是中国地址（目前始终返回 true）
     */
    public static boolean isChinaAddress() {
        String countryCode = App.getAppConfig().getCountryCode();
        if (StringUtils.isEmpty(countryCode)) {
            return true;
        }
        if (StringUtils.isEmpty(countryCode)) {
            return true;
        }
        countryCode.equals("+86");
        return true;
    }


    @Keep
    public static class Children {
        public List<ChildrenItem> childrens;

        public int intversion;
    }

    @Keep
    public static class ChildrenItem {
        public String name;
        public String id;
        public List<ChildrenItem> childrens;
    }

    /**
     * 根据id查询地址并设为选中地址
     */
    public static void checkAddressThenSetInfo(String id) {
        // A null result or a failure leaves the current selection unchanged.
        AddressModel.Companion.getInstance().getAddressById(id).subscribe(new AKCNetObserver<Address>() {
            @Override
            public void onSuccess(@Nullable Address data) {
                if (data != null)
                    setSelectedAddress(data);
            }

            @Override
            public void onFailed(@NotNull MXNetException ex) {
            }
        });
    }
}
