// Stand-in for the Baidu location SDK (com.baidu.location): a location fix with its address.
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String street;
    private final String addrStr;
    private final String adCode;

    /**
     * The library's BDLocation is built empty and filled through setters, while this stub takes
     * every field in one constructor.
     */
    public BDLocation(double latitude, double longitude, String city, String street, String addrStr, String adCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.street = street;
        this.addrStr = addrStr;
        this.adCode = adCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getAdCode() {
        return adCode;
    }
}
