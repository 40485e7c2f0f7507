// Stand-in for the Baidu map SDK (com.baidu.mapapi): result of a point to address search.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    private final String address;
    private final int adcode;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(ERRORNO error, String address, int adcode, List<PoiInfo> poiList) {
        this.error = error;
        this.address = address;
        this.adcode = adcode;
        this.poiList = poiList;
    }

    public String getAddress() {
        return address;
    }

    public int getAdcode() {
        return adcode;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
