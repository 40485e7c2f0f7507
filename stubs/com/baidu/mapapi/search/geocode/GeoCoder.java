// Stand-in for the Baidu map SDK (com.baidu.mapapi): the geocoding server; it knows only the address set with LocationClient.setTestLocation.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * The answer arrives on the main thread.
     */
    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final OnGetGeoCoderResultListener target = listener;
        if (target == null) {
            return;
        }
        // The option's location is never read: the answer is built from the test location alone.
        // The Baidu SDK looks up the point given in the option instead.
        BDLocation place = LocationClient.getTestLocation();
        final ReverseGeoCodeResult result;
        if (place == null) {
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, 0, null);
        } else {
            PoiInfo poi = new PoiInfo();
            poi.city = place.getCity();
            poi.name = place.getStreet();
            poi.address = place.getAddrStr();
            poi.location = new LatLng(place.getLatitude(), place.getLongitude());
            List<PoiInfo> poiList = new ArrayList<>();
            poiList.add(poi);
            int adcode;
            try {
                adcode = Integer.parseInt(place.getAdCode());
            } catch (NumberFormatException e) {
                adcode = 0;
            }
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, place.getAddrStr(), adcode, poiList);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onGetReverseGeoCodeResult(result);
            }
        });
    }

    /**
     * Later searches go nowhere; an answer already on its way still arrives.
     */
    public void destroy() {
        listener = null;
    }
}
