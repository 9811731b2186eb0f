/*
 * Builds the province, city and district tree from SAX start-element events. Each element is
 * appended to the most recent province or city that came before it. The XML must therefore put
 * each city inside a province and each district inside a city.
 */
package com.project.scharge.address;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析 province_data.xml：province > city > district，名称在 name 属性
 */
public class XmlParserHandler extends DefaultHandler {
    /**
     * Filled in document order; read it through getDataList once parsing has finished.
     */
    private final List<ProvinceModel> dataList = new ArrayList<>();
    /**
     * The last opened province and city. End tags are not handled, so these stay set until the
     * next element of the same kind replaces them.
     */
    private ProvinceModel province;
    private CityModel city;

    public List<ProvinceModel> getDataList() {
        return dataList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Read for every element, so it is null when the name attribute is missing; tags other
        // than the three cases fall through the switch unchanged.
        String name = attributes.getValue("name");
        switch (qName) {
            case "province":
                province = new ProvinceModel();
                province.setName(name);
                dataList.add(province);
                break;
            case "city":
                city = new CityModel();
                city.setName(name);
                province.getCityList().add(city);
                break;
            case "district":
                DistrictModel district = new DistrictModel();
                district.setName(name);
                city.getDistrictList().add(district);
                break;
        }
    }
}
