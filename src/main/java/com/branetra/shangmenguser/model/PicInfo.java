/*
 * Serializable holder of three strings, used as the icon type across models.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;

public class PicInfo implements Serializable{
    public String xs;
    public String sm;
    public String og;

}
