/*
 * Maps a list of the user's cards; each Card is serializable and, unlike most models here, stores
 * its type as an int.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;
import java.util.List;

public class CardModel extends BaseModel{
    public List<Card> data;
    public class Card implements Serializable {
        public String id ;
        public int type ;
        public String account_number;
        public String open_bank ;
        public String icon;
        public String account_name;
    }
}
