/*
 * Holds one chosen location as three plain strings (province, city and area). It is Serializable,
 * so the whole object can be passed between components or written out as one value.
 */
package com.dalsaria.cinema.provider.dal.file.area;

import java.io.Serializable;

public class AreaAttributeEntity implements Serializable {

    private String province;
    private String city;
    private String area;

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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, so an empty string shows up as '' in logs.
        return "AreaAttributeEntity{" +
                "province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                '}';
    }
}
