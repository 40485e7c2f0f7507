/*
 * Maps one page of circle posts: data holds the posts with int total and page for paging. Each
 * Circle has an int praise flag and an int praise_count, while its coordinates stay strings.
 */
package com.branetra.shangmenguser.model;

import java.util.ArrayList;
import java.util.List;

public class CircleModel extends BaseModel {
    public Data data;

    public class Data {
        public List<Circle> list;
        public int total;
        public int page;
    }

    public class Circle {
        public String content;
        public String id;
        public String consumer_id;
        public String merchant_id;
        public String nickname;
        public PicInfo portrait;
        public String addtime;
        public int praise;
        public String browse_number;
        public ArrayList<PicInfo> image;
        public String video;
        public int praise_count;
        public String address;
        public String longitude;
        public String latitude;
        public String coverUrl;

    }
}
