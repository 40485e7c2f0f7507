/*
 * Carries status and message itself instead of extending BaseModel, with data as a list of Suggest
 * entries.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class SuggestData {

    public int status;
    public String message;
    public List<Suggest> data;

    public class Suggest {
        public boolean expand;
        public String title;
        public String content;
        public String reply;
        public int status;
        public String addtime;
    }
}
