/*
 * Holds only a district's name, read and written through the getter and setter.
 */
package com.project.scharge.address;

/**
 * 区县
 */
public class DistrictModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
