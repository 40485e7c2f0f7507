/*
 * Extends BaseModel with data as a bare list of TypeModel entries.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class TypeInfo extends BaseModel{

    public List<TypeModel> data;
}
