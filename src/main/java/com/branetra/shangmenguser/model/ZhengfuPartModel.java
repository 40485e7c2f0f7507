/*
 * Response whose data describes one entry with contact fields, double coordinates, a pic string
 * list and a branch list of ZhengFuPart records.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class ZhengfuPartModel extends BaseModel {

    public Data data;
    public   class  Data{
        public double latitude;
        public String id;
        public String read_number;
        public String tel;
        public String name;
        public String addtime;
        public String address;
        public double longitude;
        public String logo;
        public List<String> pic;
        public List<ZhengFuPart> branch;
    }
}
