/*
 * Wraps a list of FindAttr entries with the inherited status and message.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

/**
 * 发现属性model
 */
public class FindAttrModel extends BaseModel {
    public List<FindAttr> data;
}
