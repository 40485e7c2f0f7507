/*
 * Response whose data is a plain list of ZhengFuPart records.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class ZhengfuInfoModel extends BaseModel {

    public List<ZhengFuPart> data;


}
