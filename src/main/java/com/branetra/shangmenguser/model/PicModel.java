/*
 * Extends BaseModel with data as a bare list of strings.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class PicModel extends BaseModel {
    public List<String> data;
}
