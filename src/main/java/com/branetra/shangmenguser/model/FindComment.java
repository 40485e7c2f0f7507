/*
 * Holds one comment on a discovery post, with author, text and time, plus an int parent_id and a
 * parent_name.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;

/**
 * 发现评论model
 */
public class FindComment implements Serializable {
    public String id;
    public String nickname;
    public String portrait;
    public String content;
    public int parent_id;
    public String parent_name;
    public String addtime;
}
