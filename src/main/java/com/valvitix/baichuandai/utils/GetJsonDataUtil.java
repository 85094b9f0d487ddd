/*
 * Turns the bundled province.json asset into three index-aligned lists for an area picker.
 */
package com.valvitix.baichuandai.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvitix.baichuandai.bean.JsonBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads assets/province.json into the three lists of the area picker.
 */
public class GetJsonDataUtil {

    /** "province": the JsonBeans; "city": each province's city names; "area": each city's areas. */
    public Map getAreaSelectData(Context context) {
        ArrayList<JsonBean> provinces;
        // try-with-resources closes the asset stream whether parsing succeeds or throws.
        try (InputStream in = context.getAssets().open("province.json")) {
            provinces = new Gson().fromJson(new InputStreamReader(in, "UTF-8"),
                    new TypeToken<ArrayList<JsonBean>>() { }.getType());
        } catch (IOException e) {
            // An asset that cannot be read yields three empty lists instead of an exception.
            provinces = new ArrayList<>();
        }
        ArrayList<ArrayList<String>> cities = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
        // Alignment: cities.get(p) holds province p's city names, and areas.get(p).get(c) holds
        // city c's areas. So a province with 2 cities adds 2 entries to both lists.
        for (JsonBean province : provinces) {
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> cityAreas = new ArrayList<>();
            for (JsonBean.CityBean city : province.getCity()) {
                cityNames.add(city.getName());
                // Copies each city's areas into a new ArrayList, so the map never hands out the
                // bean's own list.
                cityAreas.add(new ArrayList<>(city.getArea()));
            }
            cities.add(cityNames);
            areas.add(cityAreas);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("province", provinces);
        map.put("city", cities);
        map.put("area", areas);
        return map;
    }
}
