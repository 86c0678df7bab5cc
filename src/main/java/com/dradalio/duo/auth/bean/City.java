/*
 * Plain holder for city data. Each constructor fills a different subset of fields and leaves the
 * rest null. toString shortens long names for display.
 */
package com.dradalio.duo.auth.bean;

public class City {
    private String cityId;
    /**
     * The code is a Long, while cityId is a String; the two are independent identifiers.
     */
    private Long cityCode;
    private String cityName;
    private String cityLetter;
    private Integer cityParentId;
    private Integer cityRank;

    public City() {
        super();
    }

    public City(String cityId) {
        this.cityId = cityId;
    }

    /**
     * The constructor taking (String, Long) treats the String as the name. The one taking (String,
     * String) treats the first String as the id, so argument types decide which field is set.
     */
    public City(String cityName, Long cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    public City(String cityId, String cityName) {
        this.cityName = cityName;
        this.cityId = cityId;
    }

    public City(String cityId, String cityName, Integer cityParentId) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityParentId = cityParentId;
    }

    public City(Long cityCode) {
        this.cityCode = cityCode;
    }

    public City(Long cityCode, String cityName, String cityLetter, Integer cityParentId, Integer cityRank) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.cityLetter = cityLetter;
        this.cityParentId = cityParentId;
        this.cityRank = cityRank;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityLetter() {
        return cityLetter;
    }

    public void setCityLetter(String cityLetter) {
        this.cityLetter = cityLetter;
    }

    public Integer getCityParentId() {
        return cityParentId;
    }

    public void setCityParentId(Integer cityParentId) {
        this.cityParentId = cityParentId;
    }

    public Integer getCityRank() {
        return cityRank;
    }

    public void setCityRank(Integer cityRank) {
        this.cityRank = cityRank;
    }

    /**
     * Names longer than 5 chars are cut to 5 and followed by "…", so a 7-char name shows 5 chars
     * plus the ellipsis. Length counts UTF-16 units. It throws NullPointerException when cityName
     * was never set, as with City(Long) or City(String cityId).
     */
    @Override
    public String toString() {
        if (cityName.length() > 5) {
            return cityName.substring(0, 5) + "…";
        } else {
            return cityName;
        }
    }
}
