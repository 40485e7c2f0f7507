/*
 * Parent of the response models that extend it, supplying the int status and the message they
 * share.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;

/**
 * 基础model
 */
public class BaseModel implements Serializable {
    public int status;
    public String message;
}
