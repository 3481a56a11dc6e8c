/*
 * Stand-in for the location SDK's location: a plain holder of what the app reads, filled by the app's
 * LocationManager from the device's location; the address fields (city, district, street, addrStr) come from
 * the platform's Geocoder and stay empty when it has no result.
 */
package com.baidu.location;

import java.util.List;

/**
 * Holds one fix as public fields that the caller writes directly and getters read back unchanged,
 * whereas the SDK's own class is filled by the SDK and offers setters.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    public int locType;
    public String time;
    public double latitude;
    public double longitude;
    public float radius;
    public boolean hasAltitude;
    public double altitude;
    public float speed;
    public float direction;
    public int satelliteNumber;
    public int gpsAccuracyStatus;
    public int operators;
    public int userIndoorState;
    public String countryCode;
    public String country;
    public String cityCode;
    public String city;
    public String district;
    public String street;
    public String addrStr;
    public String locationDescribe;
    public List<Poi> poiList;

    public int getLocType() {
        return locType;
    }

    /**
     * Gives only the numeric code here, whereas the SDK returns a text describing the result.
     */
    public String getLocTypeDescription() {
        return "locType " + locType;
    }

    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public boolean hasAltitude() {
        return hasAltitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getDirection() {
        return direction;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public int getOperators() {
        return operators;
    }

    public int getUserIndoorState() {
        return userIndoorState;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountry() {
        return country;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** The address; here the same text as getAddrStr(). */
    public String getAddress() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
