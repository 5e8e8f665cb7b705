/*
 * Describes one city inside a province: its display name, a weather code string, and its areas
 * kept as plain name strings rather than AreaEntity objects.
 */
package com.dalsaria.cinema.provider.dal.file.area;

import java.io.Serializable;
import java.util.List;

public class CityEntity implements Serializable {

    private String weatherCode;
    private String name;
    private List<String> area;

    public String getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(String weatherCode) {
        this.weatherCode = weatherCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getArea() {
        return area;
    }

    public void setArea(List<String> area) {
        this.area = area;
    }

    @Override
    public String toString() {
        // area prints through List.toString, so a null list shows as null and an empty one as [].
        return "CityEntity{" +
                "weatherCode='" + weatherCode + '\'' +
                ", name='" + name + '\'' +
                ", area=" + area +
                '}';
    }
}
