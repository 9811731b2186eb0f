/*
 * Holds a province's name and its cities in a list that starts empty and is filled in place. It
 * turns that tree into the parallel name lists a picker needs: one list of city names and one list
 * of district-name lists. Both follow cityList order, so index i refers to the same city in each.
 */
package com.project.scharge.address;

import java.util.ArrayList;
import java.util.List;

/**
 * 省
 */
public class ProvinceModel {
    private String name;
    private List<CityModel> cityList = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public String getPickerViewText() {
        return name;
    }

    /**
     * 各市名称
     */
    public ArrayList<String> getCityNameList() {
        // A new list is built on every call, so changes to it do not affect cityList.
        ArrayList<String> list = new ArrayList<>();
        for (CityModel city : cityList) {
            list.add(city.getName());
        }
        return list;
    }

    /**
     * 各市的区县名称
     */
    public ArrayList<ArrayList<String>> getDisNameList() {
        // There is one inner list per city, and a city with no districts still gets an empty one.
        // For example, cities A with districts x and y and B with none give [[x, y], []].
        ArrayList<ArrayList<String>> list = new ArrayList<>();
        for (CityModel city : cityList) {
            ArrayList<String> names = new ArrayList<>();
            for (DistrictModel district : city.getDistrictList()) {
                names.add(district.getName());
            }
            list.add(names);
        }
        return list;
    }
}
