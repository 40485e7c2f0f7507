/*
 * Maps one circle post with its author, location, media, comments and likes. is_collection and
 * praise are int flags according to the field notes, while the view count stays a string.
 * praiseList nests the like count with a list of likers.
 */
package com.branetra.shangmenguser.model;

import java.util.ArrayList;

public class CircleDetailModel extends BaseModel {
    public CircleDetail data;

    public class CircleDetail {
        public String id;        //id
        public String consumer_id;      //用户id
        public String nickname;          //用户昵称
        public PicInfo portrait;            //头像
        public String browse_number;    //浏览次数
        public int is_collection;      //是否关注
        public String address;      //地址
        /**
         * Coordinates here are strings, unlike the float pairs in the merchant models, so callers
         * must parse them before any distance math.
         */
        public String latitude;         //纬度
        public String longitude;        //经度
        public String content;      //内容
        public String video;        //视频
        public ArrayList<Comment> commentList;       //评论
        public String addtime;         //动态发布时间
        public ArrayList<PicInfo> image;              //图片
        public Like praiseList;          //点赞列表
        public int praise;           //是否点赞
        public String merchant_id;      //商户id
        public String coverUrl;    //视频封面
    }

    /**
     * Like pairs the like count, kept as a string, with a list of LikeMan entries, each holding
     * the liker's id, name, portrait and time.
     */
    public class Like {
        public String count;
        public ArrayList<LikeMan> list;
    }

    public class LikeMan {
        public String addtime;
        public PicInfo portrait;
        public String nickname;
        public String consumer_id;
    }

    /**
     * Each Comment carries parent_name and reply fields beside its own content, author and time.
     */
    public class Comment {
        public String nickname;
        public PicInfo portrait;
        public String parent_name;
        public String reply;
        public String content;
        public String id;
        public String consumer_id;
        public String addtime;
    }
}
