/*
 * Extends BaseModel with a data field that wraps one list of FindModel.Find entries.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class MyFind extends BaseModel {


    public Data data;

    public class Data{
        public List<FindModel.Find> list;

    }
}
