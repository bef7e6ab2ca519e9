/*
 * Holds three string values for one city entry, each with a plain getter and setter and no checks.
 */
package com.renmetra.cwzx.dao;

public class CityArea {
    /**
     * These fields are package-private, so other classes in this package can bypass the accessors.
     */
    String Cityid;
    String Cityname;
    String AreaforCityid;

    public String getCityid() {
        return Cityid;
    }

    public void setCityid(String cityid) {
        Cityid = cityid;
    }

    public String getCityname() {
        return Cityname;
    }

    public void setCityname(String cityname) {
        Cityname = cityname;
    }

    public String getAreaforCityid() {
        return AreaforCityid;
    }

    public void setAreaforCityid(String areaforCityid) {
        this.AreaforCityid = areaforCityid;
    }
}
