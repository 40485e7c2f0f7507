/*
 * Maps two string lists, one under merchant and one under deliveryman.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class MrakModel extends BaseModel {
    public Data data;
    public class Data {
        public List<String> merchant;
        public List<String> deliveryman;
    }
}
