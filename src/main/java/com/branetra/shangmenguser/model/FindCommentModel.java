/*
 * Wraps a list of FindComment entries with the inherited status and message.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class FindCommentModel extends BaseModel {
    public List<FindComment> data;
}
