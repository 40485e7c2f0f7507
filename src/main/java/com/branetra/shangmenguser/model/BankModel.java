/*
 * Maps a list of banks, each with a name, an icon held as a PicInfo, an id and a type.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;
import java.util.List;

public class BankModel extends BaseModel{
    public List<Bank> data;
    public class Bank implements Serializable {
        public String bank_name;
        public PicInfo bank_icon;
        public String id;
        public String type;
    }
}
