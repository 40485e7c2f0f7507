/*
 * Maps a list of bonuses with name, condition, use window and money, all as strings; it does not
 * extend BaseModel.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class HomeBounsModel {
    public List<Bouns> data;

    public class Bouns {
        public String id;
        public String name;
        public String condition;
        public String use_start_time;
        public String use_end_time;
        public String money;
    }
}
