/*
 * One province of the area tree: an id, a name and its CityEntity list. With no SerializedName
 * annotations, Gson maps the JSON keys id, name and city straight to these fields.
 */
package com.dalsaria.cinema.provider.dal.file.area;

import java.io.Serializable;
import java.util.List;

public class ProvinceEntity implements Serializable{

    private String id;
    private String name;
    private List<CityEntity> city;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityEntity> getCity() {
        return city;
    }

    public void setCity(List<CityEntity> city) {
        this.city = city;
    }

    @Override
    public String toString() {
        // Printing nests every city's toString, so the output grows with the full city and area
        // lists.
        return "ProvinceEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", city=" + city +
                '}';
    }
}
