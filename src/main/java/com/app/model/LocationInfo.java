/*
 * A location fix to upload, holding the full address, the address parts from province to street
 * number, coordinates, accuracy radius and provider codes. The only constructor takes all thirteen
 * values in field order, so call sites must keep the argument order exactly. Swapping latitude and
 * longitude, or two of the seven adjacent strings, still compiles and goes unnoticed. Any field
 * can be changed afterwards through its setter.
 */
package com.app.model;

import java.io.Serializable;

/**
 * 上传的定位信息
 */
public class LocationInfo implements Serializable {

    private static final long serialVersionUID = -3874233838345925101L;

    private String addrStr;// 详细地址
    private String province;
    private String city;
    /**
     * A string code, kept separate from the city name so the two are never confused.
     */
    private String cityCode;
    private String district;
    private String street;
    private String streetNumber;
    /**
     * Doubles, so the full precision of the fix is kept. Latitude comes before longitude both here
     * and in the constructor.
     */
    private double latitude;
    private double longitude;
    private float radius;// 精度半径（米）
    /**
     * Stored as a plain int and passed through unchanged.
     */
    private int operators;// 运营商
    /**
     * Stored as a plain int and passed through unchanged. Its codes are not interpreted by this
     * class.
     */
    private int locType;// 定位结果类型
    private String networkLocationType;// 网络定位方式

    /**
     * Because this constructor is declared, Java provides no no-argument constructor, so every
     * instance must be built with all thirteen values at once.
     */
    public LocationInfo(String addrStr, String province, String city, String cityCode, String district,
            String street, String streetNumber, double latitude, double longitude, float radius,
            int operators, int locType, String networkLocationType) {
        this.addrStr = addrStr;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.operators = operators;
        this.locType = locType;
        this.networkLocationType = networkLocationType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public int getOperators() {
        return operators;
    }

    public void setOperators(int operators) {
        this.operators = operators;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getNetworkLocationType() {
        return networkLocationType;
    }

    public void setNetworkLocationType(String networkLocationType) {
        this.networkLocationType = networkLocationType;
    }
}
