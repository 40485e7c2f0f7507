/*
 * Starts a WeChat payment: it parses a JSON string of payment fields, copies them into a PayReq
 * and sends that through an IWXAPI created for a fixed app id, logging the fields and the send
 * result.
 */
package com.branetra.marsuser.wxapi;

import android.content.Context;

import com.branetra.shangmenguser.util.MyLog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WChatUtil {
public static void wxPay(Context context,String dataStr ){
	        IWXAPI msgApi = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID");
		  try { 
			  MyLog.out("dataStr = "+dataStr);
	            JSONObject json = new JSONObject(dataStr);
	            String appId = json.optString("appid");
	            String partnerId = json.optString("partnerid");
	            String preId = json.optString("prepayid");
	            String nonceStr = json.optString("noncestr");
	            String sign = json.optString("sign");
	            // The timestamp is read from the key times, not timestamp; optString does not
	            // throw when a key is absent, so missing fields still reach the request.
	            String timeStamp = json.optString("times");
	            MyLog.out("  appId: ="+appId+"  partnerId =  "+partnerId+"   prepayid =   "+preId+"  noncestr =   "+nonceStr+"  sign = "+sign+" timeStamp =  "+timeStamp);
	            PayReq req = new PayReq();
	            req.appId = appId;
	            req.partnerId =  partnerId;
	            req.prepayId = preId;
	            // packageValue is a fixed literal and is not read from the JSON.
	            req.packageValue ="Sign=WXPay";
	            req.nonceStr =nonceStr;
	            req.timeStamp = timeStamp;
	            req.sign = sign;            MyLog.out("send : "+msgApi.sendReq(req));
	        } catch (Exception e) {
	        }
	}

}
