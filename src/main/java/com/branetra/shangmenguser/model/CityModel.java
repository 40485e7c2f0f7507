/*
 * Maps a list of cities, each an id and a name.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class CityModel extends BaseModel {
    public List<City> data;

    public class City {
        public String id;
        public String name;
    }
}
