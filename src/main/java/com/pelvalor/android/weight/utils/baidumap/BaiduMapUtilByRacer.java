/*
 * Adapts Baidu SDK callbacks for location, geocoding, POI search and suggestions to the smaller
 * listener interfaces declared here. Each adapter forwards a result only when its target listener
 * is non-null, so a missing listener drops the result without notice. The location adapter reads
 * one static listener that every instance shares and that setRacerLocateListener replaces. Geocode
 * results are sorted into success or failure by their error code before being forwarded.
 */
package com.pelvalor.android.weight.utils.baidumap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;

public class BaiduMapUtilByRacer{

    //定位回调
    public interface LocateListener{

        /**
         * Called for a GPS, offline or network fix.
         */
        void onSuccess(BDLocation location);

        /**
         * Called for any other non-null fix; the location still carries its type so the caller can
         * tell why it failed.
         */
        void onFailed(BDLocation location);
    }

    //地理编码回调
    public interface GeoCodeListener{

        void onGeoCodeSuccess(GeoCodeResult result);

        void onReverseGeoCodeSuccess(ReverseGeoCodeResult result);

        /**
         * isGeoCodeOrReverse is true for a forward geocode and false for a reverse one; result may
         * be null.
         */
        void onFailed(boolean isGeoCodeOrReverse, SearchResult result);
    }

    //兴趣点回调
    public interface GeoCodePoiListener {
        void onGetPioDetailResult(PoiDetailResult poiDetailResult);
    }

    //周边检索
    public interface PoiSearchListener {
        void onGetPoiResult(PoiResult poiResult);
    }

    //poi详情检索
    public interface PoiDetailSearchListener {
        void onGetPoiDetailResult(PoiDetailResult poiDetailResult);
    }

    //suggestions
    public interface SuggestionsGetListener {
        void onGetSuggestionResult(SuggestionResult suggestionResult);
    }


    /**
     * +++++++++++++++++++++++++++ different OnGetSuggestionResultListener implements ++++++++++++++++++++++++++++
     */
    public static class MySuggestionListener implements OnGetSuggestionResultListener {

        private SuggestionsGetListener suggestionsGetListener;

        /**
         * Passes the result on unchanged, null included, whenever a target listener is set.
         */
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            if (suggestionsGetListener != null) {
                suggestionsGetListener.onGetSuggestionResult(suggestionResult);
            }
        }
    }

    /**
     * +++++++++++++++++++++++++++ different OnGetSuggestionResultListener implements ended
     */

    /**
     * +++++++++++++++++++++++++++ different OnGetPoiSearchResultListener implements ++++++++++++++++++++++++++++
     */
    public static class MyPoiSearchListener implements OnGetPoiSearchResultListener {

        private PoiSearchListener poiSearchListener;

        private PoiDetailSearchListener poiDetailSearchListener;

        /**
         * Forwards area search results without checking their error code; the receiver must
         * inspect it.
         */
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            if (poiSearchListener != null) {
                poiSearchListener.onGetPoiResult(poiResult);
            }
        }

        /**
         * Forwards detail results unchecked, in the same way as onGetPoiResult.
         */
        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            if (poiDetailSearchListener != null) {
                poiDetailSearchListener.onGetPoiDetailResult(poiDetailResult);
            }
        }
    }

    /**
     * +++++++++++++++++++++++++++ different OnGetPoiSearchResultListener implements ended
     */

    /**
     * +++++++++++++++++++++++++++ different implements MyLocationListenner ++++++++++++++++++++++++++++
     */

    public static class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location returns at once, so neither onSuccess nor onFailed is called.
            if (location == null) {
                return;
            }
            //定位成功
            if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeOffLineLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                // Reads the static listener at call time, so a listener set later still receives
                // fixes delivered afterwards.
                if (racerLocateListener != null) {
                    racerLocateListener.onSuccess(location);
                }
            } else {
                if (racerLocateListener != null) {
                    racerLocateListener.onFailed(location);
                }
            }
        }

    }

    /**
     * +++++++++++++++++++++++++++ different implements MyLocationListenner ended ++++++++++++++++++++++++++++
     */
    /**
     * +++++++++++++++++++++++++++ different implements MyGeoCodeListener ++++++++++++++++++++++++++++
     */

    public static class MyGeoCodeListener implements OnGetGeoCoderResultListener {

        private GeoCodeListener geoCodeListener;

        //地理编码
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (geoCodeListener != null) {
                // A null result is treated as a failure, so onFailed may receive null as its
                // result.
                if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    geoCodeListener.onFailed(true, geoCodeResult);
                } else {
                    geoCodeListener.onGeoCodeSuccess(geoCodeResult);
                }
            }
        }

        //反编码
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            if (geoCodeListener != null) {
                // Same rule as the forward geocode, but the flag passed is false to mark a reverse
                // lookup.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    geoCodeListener.onFailed(false, reverseGeoCodeResult);
                } else {
                    geoCodeListener.onReverseGeoCodeSuccess(reverseGeoCodeResult);
                }
            }
        }
    }

    /**
     * +++++++++++++++++++++++++++ different implements MyGeoCodeListener ended ++++++++++++++++++++++++++++
     */

    private static LocateListener racerLocateListener;


    /**
     * Replaces the single static target used by every MyLocationListenner; passing null silences
     * location callbacks.
     */
    public static void setRacerLocateListener(LocateListener locateListener) {
        racerLocateListener = locateListener;
    }


}
