/*
 * One points-mall order line: item id, title and image url, with number and integral kept as ints.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;

public class IntegeralOrder implements Serializable {
    public String id;
    public String title;
    public String imgurl;
    public int number;
    public int integral;
}
