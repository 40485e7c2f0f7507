/*
 * Holds one listing attribute; per its note, attr_input_type is 0 for text and 1 for a list, and
 * attr_values holds the list entries.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;
import java.util.List;

/**
 * 发现列表属性model
 */
public class FindAttr implements Serializable {
    public String id;
    public String attr_name;
    public String attr_value;
    public int attr_input_type;//文本为0，列表为1
    public List<String> attr_values;
}
