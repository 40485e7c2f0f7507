/*
 * Holds the client's server endpoint URLs as public static final strings, each built by appending
 * a module path to BASE_URL, so other code can name an endpoint instead of assembling a URL. The
 * constants are grouped by the Javadoc headings and by the path segment after the prefix, such as
 * /group/, /user/, /product/, /run/, /find/ and /home/. The class has no state and no methods.
 */
package com.branetra.shangmenguser;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it;
 * after changing a URL here, recompile those classes as well or they keep sending the old string.
 */
public class MyUrl {
	/**
	 * 基础URL
	 */
	 private static final String BASE_ADDRESS="http://www.app-service.example";
	 /**
	  * Sets the host and the /consumer/app prefix for every public constant below; it is written
	  * out in full rather than derived from BASE_ADDRESS, so moving to a new host means editing
	  * this literal. It has no trailing slash and each path starts with one, so BASE_URL +
	  * "/user/login" ends in /consumer/app/user/login with a single slash.
	  */
	 private static final String BASE_URL="http://www.app-service.example/consumer/app";
	  
	 
	 
	 
	 
	 
	 /**集团购模块接口*/
	 public static final String GROUP_INDEX=BASE_URL+"/group/groupIndex";//显示首页
	 /**
	  * Group-buying paths all sit under /group/; previewOrder, orderSm, getOrderList and
	  * getOrderDetail also exist under /product/, so the segment alone separates
	  * GROUP_PREVIEW_ORDER from SHOW_ORDER, GROUP_COMMIT_ORDER from COMMIT_ORDER and so on.
	  */
	 public static final String GROUP_TYPE=BASE_URL+"/group/getCategoryList";//获取分类
	 public static final String GROUP_ROUND_LIST=BASE_URL+"/group/getRoundShopList";//获取轮播图的商户列表
	 public static final String GROUP_SHOP_LIST=BASE_URL+"/group/getShopList";//获取商户列表
	 public static final String GROUP_PREVIEW_ORDER=BASE_URL + "/group/previewOrder";//订单确认界面
	 public static final String GROUP_COMMIT_ORDER=BASE_URL + "/group/orderSm";//提交自提订单
	 public static final String GROUP_SHOP_DETAIL=BASE_URL + "/group/getShopInfo";//商户详情
	 public static final String GROUP_PRODUCT_DETAIL=BASE_URL + "/group/getProductInfo";//商品详情
	 /**
	  * getCommentList recurs under /group/, /product/ (COMMENT_LIST) and /find/
	  * (FIND_COMMENT_LIST); pick the constant by module, not by the final name.
	  */
	 public static final String GROUP_COMMENT_LIST=BASE_URL + "/group/getCommentList";//获取评论列表
	 public static final String GROUP_ORDER_LIST=BASE_URL + "/group/getOrderList";//获取订单列表
	 public static final String GROUP_ORDER_DETAIL=BASE_URL + "/group/getOrderDetail";//查看订单详情
	 /**
	  * orderRefund appears only here, while cancel and delete reuse the verbs orderCancel and
	  * orderRemove that the product module also has under /product/.
	  */
	 public static final String GROUP_ORDER_REFUND=BASE_URL + "/group/orderRefund";//退款
	 public static final String GROUP_ORDER_CANEL=BASE_URL + "/group/orderCancel";//取消订单
	 public static final String GROUP_ORDER_DELETE=BASE_URL + "/group/orderRemove";//删除订单
	 
	 
	 /**用户相关接口*/
	 public static final String LOGIN=BASE_URL +"/user/login";//登录
	 /**
	  * Each flow has its own verification-code path: third-party login here, then registration,
	  * forgotten password and, further down, PAY_PWD_CODE for the payment password;
	  * CHECK_VERIFY_CODE is the one check path defined in this class.
	  */
	 public static final String LOGIN_THIRD_CODE=BASE_URL +"/user/getThirdVerifyCode";//第三方登录获取验证码
	 public static final String BIND_MOBILE=BASE_URL +"/user/thirdBinding";//第三方绑定手机号
	 public static final String REG_CODE=BASE_URL +"/user/getRegisterVerifyCode";//注册获取验证码
	 public static final String REG_COMMIT=BASE_URL +"/user/register";//注册
	 public static final String FORGET_CODE=BASE_URL +"/user/getForgetPasswordVerifyCode";//忘记密码（修改密码）获取验证码
	 public static final String CHECK_VERIFY_CODE=BASE_URL +"/user/checkVerifyCode";//校验验证码
	 public static final String LOGIN_THIRD=BASE_URL +"/user/thirdParty";//第三方登录
	 public static final String LOGIN_THIRD_UNBIND=BASE_URL +"/user/offBinding";//第三方取消绑定
	 public static final String USER_INFO=BASE_URL +"/user/getInfo";//获取用户信息
	 public static final String USER_SAVE=BASE_URL +"/user/save";//修改用户信息
	 public static final String USER_ADDRESS=BASE_URL +"/user/getAddress";//用户地址列表
	 public static final String USER_ADD_ADDRESS=BASE_URL +"/user/saveAddress";//新增用户地址列表信息
	 public static final String USER_DEFAULT_ADDRESS=BASE_URL +"/user/setAddressDefault";//设置默认地址
	 /**
	  * Deletions in the user area use an rm prefix: rmAddress here, then rmBankCard, rmCollection,
	  * rmMsg and rmMyFind; the cart, circle, group and product modules use delete, deleteAll,
	  * deleteFriendsCircle or orderRemove instead.
	  */
	 public static final String USER_DELETE_ADDRESS=BASE_URL +"/user/rmAddress";//删除地址
	 public static final String GET_DEFAULT_ADDRESS=BASE_URL +"/user/getAddressDefault";//直接获取默认地址
	 /**
	  * Cart paths use /cart/; GET_CAR's shop_car is the only path in this class that contains an
	  * underscore, so copy it exactly.
	  */
	 public static final String GET_CAR=BASE_URL +"/cart/shop_car";//获取购物车列表
 	 public static final String ADD_CAR=BASE_URL +"/cart/add";//加入购物车
	 public static final String DELETE_CAR=BASE_URL +"/cart/delete";//删除购物车
	 public static final String EDIT_CAR=BASE_URL +"/cart/edit";//修改购物车
 	 public static final String CLEAR_CAR=BASE_URL +"/cart/deleteAll";//清空购物车
 	 public static final String USER_MSG=BASE_URL +"/user/getMsgStatus";//用户消息接口
 	public static final String USER_GET_TICKET=BASE_URL +"/user/getCouponList";//用户优惠券列表
 	 public static final String  UPDATE=BASE_URL +"/user/getAppVersionInfo";//获取更新地址
 	 public static final String UP_HEAD=BASE_URL +"/user/portrait";//上传更新头像
 	 /**
 	  * USER_AMOUNT_IN, USER_AMOUNT_OUT and AMOUNT_PAY are the only constants under /pay/; the
 	  * balance log and the bank account list are /user/ paths.
 	  */
 	 public static final String USER_AMOUNT_IN=BASE_URL +"/pay/recharge";//余额充值
 	 public static final String USER_AMOUNT_OUT=BASE_URL +"/pay/deposit";//余额提现
 	 public static final String USER_GET_AMOUNT=BASE_URL +"/user/getBalanceLog";//余额日志
 	 public static final String USER_GET_RED=BASE_URL +"/user/getBonusList";//红包信息
 	 public static final String UPDATE_TIME=BASE_URL +"/user/updateLastLoginTime";//更新时间戳
 	 public static final String USER_GET_CARD=BASE_URL +"/user/getBankList";//获取账户信息（绑定提现的银行卡）
 	 public static final String USER_ADD_CARD=BASE_URL +"/user/addBankCard";//添加银行卡
 	 public static final String USER_ADD_ALI=BASE_URL +"/user/addAlipay";//添加支付宝
 	 /**
 	  * Bank cards and the other account type are added through two separate paths above but
 	  * removed through this single rmBankCard path.
 	  */
 	 public static final String USER_DELETE_CARD=BASE_URL +"/user/rmBankCard";//删除银行卡或支付宝
 	 public static final String GET_BOUNS=BASE_URL +"/home/getUnSeeBonus";//获取未查看的红包	 
 	 /**
 	  * GOODS_SPEC (/product/getProperty), SHOP_GOODS_SPEC (/product/getProductProperty) and
 	  * SHOP_GOODS_SPEC_NATIVE (/products/productVariant) are three distinct spec endpoints; the
 	  * names alone do not show which path each one hits.
 	  */
 	 public static final String  GOODS_SPEC=BASE_URL +"/product/getProperty";//商品規格
 	 public static final String  SHOP_INFO=BASE_URL +"/product/getMerchantInfo";//商家信息
 	 public static final String SHOP_INDEX=BASE_URL +"/home/cxsm";//商家首页
 	 public static final String	 GET_SHARE=BASE_URL +"/home/getSharp";//获取分享内容
 	 public static final String GET_SHARE_INGETRAL=BASE_URL +"/home/giftIntegral";//获取分享赠送的积分的个数
 	 public static final String AMOUNT_PAY=BASE_URL +"/pay/balance";//充值金额支付
 	 /**
 	  * SHOP_GET_RED uses /home/getBonusList while USER_GET_RED uses /user/getBonusList: same final
 	  * name, different segment.
 	  */
 	 public static final String SHOP_GET_RED=BASE_URL +"/home/getBonusList";//商家红包接口
 	 public static final String SHOP_GET_RED_MONEY=BASE_URL +"/product/getMerchantBonus";//领取红包
 	 public static final String ADD_SUGGEST=BASE_URL +"/user/saveFeedback";//网络检测添加意见
 	 public static final String SUGGEST_LIST=BASE_URL +"/user/getFeedbackList";//意见列表
 	 public static final String MSG_LIST=BASE_URL +"/message/getMsgList";//消息中心列表
 	 public static final String MSG_DETAIL=BASE_URL +"/message/getInfo";//消息详情
 	 public static final String MSG_DELETE=BASE_URL +"/message/rmMsg";//删除消息中心的消息
 	 public static final String ADD_COLLECTION=BASE_URL +"/user/saveCollection";//添加收藏
 	 public static final String REMOVE_COLLECTION=BASE_URL +"/user/rmCollection";//删除收藏
 	 public static final String GET_COLLECTION_LIST=BASE_URL +"/user/getCollectionList";//收藏列表
 	 public static final String BUY_POST=BASE_URL +"/user/buyPostalCard";//购买明信片
 	 public static final String GET_USER_POST=BASE_URL +"/user/getConsumerPostCardList";//获取用户明信片列表
 	 public static final String GET_PLAT_POST=BASE_URL +"/user/getPlatformPostCardList";//获取平台明信片列表
 	 public static final String MODIFY_PWD=BASE_URL +"/user/savePasswd";//设置修改密码
 	 public static final String MODIFY_PAY_PWD=BASE_URL +"/user/savePayPasswd";//修改支付密码
 	 public static final String PAY_PWD_CODE=BASE_URL +"/user/getPayPasswdVerifyCode";//支付密码获取验证码
 	 public static final String PAY_PWD_SET=BASE_URL +"/user/setPayPasswd";//设置支付密码
 	 public static final String FORGET_COMMIT=BASE_URL +"/user/forgetPassword";//忘记密码（修改密码）确认修改

 	 /**
 	  * This path, CHECK_ORDER and DONE_ORDER use the plural /products/ segment; the other product
 	  * endpoints use /product/, so keep each spelling as written.
 	  */
 	 public static final String SHOP_GOODS_SPEC_NATIVE=BASE_URL +"/products/productVariant";//店铺售出的商品规格
 	 /**
 	  * Same final names as the group module's preview and submit paths; only the /product/ segment
 	  * differs.
 	  */
 	 public static final String SHOW_ORDER=BASE_URL +"/product/previewOrder";//显示下单界面
 	 public static final String COMMIT_ORDER=BASE_URL +"/product/orderSm";//提交订单
 	 public static final String PAY_ORDER=BASE_URL +"/product/orderPay";//订单支付
 	 public static final String GET_FEE=BASE_URL +"/product/getShippingFee";//获取配送费
 	 public static final String ORDER_LIST=BASE_URL +"/product/getOrderList";//商品订单列表
 	 public static final String ORDER_DETAIL=BASE_URL +"/product/getOrderDetail";//商品订单详情
 	 public static final String ORDER_DELETE=BASE_URL +"/product/orderRemove";//删除商品交易订单
 	 public static final String ORDER_CANCELL=BASE_URL +"/product/orderCancel";//取消商品交易订单
 	 public static final String ORDER_SURE=BASE_URL +"/product/orderReceive";//确认收货
 	 public static final String COMMIT_COMMENT=BASE_URL +"/product/saveComment";//发表评论
 	 public static final String COMMENT_LIST=BASE_URL +"/product/getCommentList";//获取评论列表
 	 public static final String ORDER_LOGIS=BASE_URL +"/product/getOrderExpress";//根据订单号查询物流信息
 	 public static final String GET_ORDER_BOUNS=BASE_URL +"/product/shareBonusInfo";//订单分享红包信息
 	  
 	 /**
 	  * Errand paths all sit under /run/; RUN_PREVIEW's getShippingFee has the same final name as
 	  * GET_FEE, which sits under /product/ instead.
 	  */
 	 public static final String RUN_PREVIEW=BASE_URL +"/run/getShippingFee";//查询跑腿费用
 	 public static final String RUN_COMMIT=BASE_URL +"/run/submitRunOrder";//提交跑腿订单
 	 public static final String PAY_RUN=BASE_URL +"/run/orderPay";//余额付款
 	 public static final String RUN_ORDER_LIST=BASE_URL +"/run/getRunOrderList";//获取跑腿列表
 	 public static final String RUN_ORDER_DETAIL=BASE_URL +"/run/getRunOrderDetail";//获取跑腿订单详情
 	 public static final String RUN_ORDER_CHANGE=BASE_URL +"/run/getRunOrderStatusChange";//获取跑腿订单状态变更记录
 	 public static final String RUN_ORDER_DELETE=BASE_URL +"/run/getRunOrderStatusChange";//删除跑腿订单
 	 public static final String RUN_ORDER_CANCEL=BASE_URL +"/run/cancel";//取消订单
 	 /**
 	  * getInfo ends seven paths here, under /user/, /run/, /message/, /dailyMenus/, /mall/, /news/
 	  * and /Government/, so only the segment tells them apart.
 	  */
 	 public static final String RUN_TYPE=BASE_URL +"/run/getInfo";//获取跑腿物品类型 
 	 
 	 
 	 /**
 	  * The merchant cart lives under /product/, apart from the cart paths under /cart/.
 	  */
 	 public static final String MERCHANT_CAR=BASE_URL +"/product/getMerchantCart";//商户购物车列表
 	 public static final String CHECK_ORDER=BASE_URL +"/products/checkout";//查看下单界面
 	 public static final String DONE_ORDER=BASE_URL +"/products/done";//提交订单
 	 public static final String BANK_LIST=BASE_URL +"/home/getBankList";//银行列表
 	 /**
 	  * The after-sales reason list comes from /home/, while listing, submitting and viewing
 	  * after-sales orders use /product/ paths.
 	  */
 	 public static final String AFTER_REASONS=BASE_URL +"/home/getAftersaleReason";//退款原因列表
 	 public static final String AFTER_ORDER=BASE_URL +"/product/getServiceList";//售后订单列表
 	 public static final String COMMIT_AFTER=BASE_URL +"/product/saveService";//提交售后订单
 	 public static final String AFTER_DETAIL=BASE_URL +"/product/getServiceDetail";//售后订单详情
 	 public static final String COMPLAIN_COMMIT=BASE_URL +"/product/deliverymanReport";//提交投诉
 	 public static final String ORDER_CALL=BASE_URL +"/product/push";//条用设置
 	 public static final String ORDER_MAP=BASE_URL +"/product/orderTracking";//获取订单地图信息
  	 /**
  	  * Complaint reasons and complaint submission share the deliverymanReport stem; the reasons
  	  * path appends Reason.
  	  */
  	 public static final String GET_COMPLAIN_REASON=BASE_URL +"/product/deliverymanReportReason";//获取投诉原因
  	 public static final String SHOP_GOODS=BASE_URL +"/product/getProductAll";//商户全部产品
  	 /**
  	  * SHOP_GOODS_DETAIL and GROUP_PRODUCT_DETAIL both end in getProductInfo, under /product/ and
  	  * /group/ respectively.
  	  */
  	 public static final String SHOP_GOODS_DETAIL=BASE_URL +"/product/getProductInfo";//单个商品详情
  	 public static final String SHOP_GOODS_SPEC=BASE_URL +"/product/getProductProperty";///商户商品规格
  	 
  	 
  	 
  	 
  	 
 	
 	 /**小草（发现）模块接口*/
 	 public static final String FIND_PIC=BASE_URL +"/find/upload";//上传图片
 	 public static final String FIND_TYPE=BASE_URL +"/find/getFindCategory";//获取小草的分类（banner上的）
 	 public static final String FIND_ADD=BASE_URL +"/find/saveFind";//添加小草
 	 public static final String FIND_LIST=BASE_URL +"/find/getFindList";//小草朋友圈列表
 	public static final String FIND_DETAIL=BASE_URL +"/find/getFindInfo";//小草详情
 	public static final String FIND_COMMENT=BASE_URL +"/find/saveComment";//评论小草
 	public static final String FIND_LIKE=BASE_URL +"/find/findApproval";//小草点赞
 	public static final String FIND_REPORT=BASE_URL +"/find/report";//小草举报
 	public static final String FIND_DELETE=BASE_URL +"/find/rmMyFind";//删除自己的小草
 	public static final String FIND_OTHER=BASE_URL +"/find/getOthersFindList";//他人小草列表
 	public static final String FIND_MY=BASE_URL +"/find/getMyFindList";//自己小草列表
 	public static final String FIND_ATTR=BASE_URL +"/find/appAttribute";//获取发布小草需要的数据
 	public static final String FIND_COMMENT_LIST=BASE_URL +"/find/getCommentList";//获取小草评论列表
 	
 	
 	
 	
 	
 	/**魔兽圈接口*/
 	public static final String CIRCLE_OTHER=BASE_URL +"/friendsCircle/index";//列表
 	/**
 	 * CIRCLE_OTHER points at /friendsCircle/index and CIRCLE_LIST at the separate
 	 * getFriendsCircleList, so the names do not map one-to-one onto the paths; check the path
 	 * string before swapping one for the other.
 	 */
 	public static final String CIRCLE_DELETE=BASE_URL +"/friendsCircle/deleteFriendsCircle";//删除
 	public static final String CIRCLE_DETAIL=BASE_URL +"/friendsCircle/friendsCircleDetail";//详情
 	public static final String CIRCLE_MY=BASE_URL +"/friendsCircle/myFriendsCircle";//我发表的
 	public static final String CIRCLE_ADD=BASE_URL +"/friendsCircle/addFriendsCircle";//发表
 	public static final String CIRCLE_COMMENT=BASE_URL +"/friendsCircle/addComment";//评论
 	public static final String CIRCLE_LIST=BASE_URL +"/friendsCircle/getFriendsCircleList";//获取晒单列表
 	public static final String CIRCLE_LIKE=BASE_URL +"/friendsCircle/praise";//点赞
		/**
		 * Replying to a comment has its own path, replyComment, distinct from CIRCLE_COMMENT's
		 * addComment.
		 */
		public static final String REPLY_COMMENT=BASE_URL +"/friendsCircle/replyComment";//回复评论
		
 	
 	
 	/**做饭啦（菜谱）*/
 	public static final String COOK_MENU_LIST=BASE_URL +"/dailyMenus/getList";//菜谱列表
 	/**
 	 * Recipe paths use the /dailyMenus/ segment, so search by that segment when tracing recipe
 	 * requests.
 	 */
 	public static final String COOK_MENU_DETAIL=BASE_URL +"/dailyMenus/getInfo";//菜谱详情
 	
 	
 	/**商城接口*/ 
 	public static final String MALL_LIST=BASE_URL +"/mall/getList";//获取商城列表
 	/**
 	 * MALL_ORDER's final name done matches DONE_ORDER, which sits under /products/ instead of
 	 * /mall/.
 	 */
 	public static final String MALL_INFO=BASE_URL +"/mall/getInfo";//获取商城详情
 	public static final String MALL_ORDER_LIST=BASE_URL +"/mall/getOrderList";//获取订单列表
 	public static final String MALL_ORDER_DETAIL=BASE_URL +"/mall/getOrderDetail";//获取订单详情
 	public static final String MALL_ORDER=BASE_URL +"/mall/done";//下单
 	
 	
 	
 	
 	
 	//首页
 	public static final String INDEX=BASE_URL +"/home/index";//首页
 	/**
 	 * Two home-page paths exist: INDEX at /home/index and INDEX_ALL at /home/home, which the
 	 * comments mark as the newer one.
 	 */
 	public static final String INDEX_ALL=BASE_URL +"/home/home";//新的首页
 	public static final String WAIT_SHOP=BASE_URL +"/product/getUnderReviewMerchant";//查看待审核商户
 	public static final String GET_CITY=BASE_URL +"/home/getLocation";//获取开通区域地址
 	public static final String GET_TYPES=BASE_URL +"/home/getCategoryList";//获取全部主题
 	public static final String GET_SHOP=BASE_URL +"/home/getShopList";//获取商户列表
 	public static final String GET_NEWS_LIST=BASE_URL +"/news/getNewList";//获取资讯列表
 	public static final String GET_NEWS_TYPE=BASE_URL +"/news/getTypeList";//获取资讯类型列表（获取栏目获取栏目）
 	public static final String GET_NEWS_DETAIL=BASE_URL +"/news/getInfo";//资讯详情（包括评论）
 	/**
 	 * /Government/ is the only segment here that begins with a capital letter; URL paths are
 	 * case-sensitive, so keep the capital in these five constants when editing them.
 	 */
 	public static final String GET_COUNTRY_LIST=BASE_URL +"/Government/getDistrictList";//获取政务地址
 	public static final String GET_GOV_LIST=BASE_URL +"/Government/getList";//获取政务列表
 	public static final String GET_GOV_INFO=BASE_URL +"/Government/getInfo";//获取政务详情
 	public static final String GET_DECLARE_LIST=BASE_URL +"/Government/getDeclareList";//获取政务申报列表
 	public static final String GET_DECLARE_INFO=BASE_URL +"/Government/getDeclareInfo";//获取政务申报详情
 	/**
 	 * getInfoForShare is a separate path from GET_NEWS_DETAIL's getInfo under the same /news/
 	 * segment.
 	 */
 	public static final String GET_NEWS_SHARE=BASE_URL +"/news/getInfoForShare";//获取资讯地址
 	public static final String GET_SERVICE=BASE_URL +"/home/getServiceList";//获取帮助、售后列表
 	public static final String GET_BASE=BASE_URL +"/home/getBase";//获取基本信息
 	public static final String SEARCH_GOODS=BASE_URL +"/home/searchByKeyword";//搜索商品或商户
 	/**
 	 * The description, rule and info pages from here down to FEE_DES, including RUN_DES,
 	 * AGREEMENT, LEVEL_DES and CARD_DES, all use /home/ paths, with one exception below.
 	 */
 	public static final String WITH_DRAW_DES=BASE_URL +"/home/getWithdrawDesc";//提现适用
  	public static final String RECHARGE_DES=BASE_URL +"/home/getRechargeDesc";//充值说明
 	public static final String RED_DES=BASE_URL +"/home/getBonusDesc";//红包适用
 	public static final String TICKET_DES=BASE_URL +"/home/getCouponDesc";//优惠券适用
 	public static final String INTEGRAL_DES=BASE_URL +"/home/getIntegralDesc";//积分适用
 	public static final String RUN_DES=BASE_URL +"/home/runRule";//跑腿规则
 	public static final String AGREEMENT=BASE_URL +"/home/agreement";//会员服务协议
 	public static final String OPEN_SHOP_ADDS=BASE_URL +"/home/ads";//开店说明详情
 	/**
 	 * Named with MALL_ but not under /mall/; the integral log is read from /user/getIntegralLog.
 	 */
 	public static final String MALL_RECORD=BASE_URL +"/user/getIntegralLog";//获取积分记录
 	public static final String ABOUT=BASE_URL +"/home/aboutUs";//关于我们
 	public static final String HELP_US=BASE_URL +"/home/helpUs";//有你加入
 	public static final String LEVEL_DES=BASE_URL +"/home/rankDesc";//等级说明	
 	public static final String CARD_DES=BASE_URL +"/home/getPostCardDesc";//明信片介绍
 	public static final String FEE_DES=BASE_URL +"/home/getFeeDesc";//银行卡手续费
 	public static final String GET_JOIN=BASE_URL +"/home/getJoinTel";//获取加盟电话
 	/**
 	 * Comment tags come from /home/, not from /product/ where comments are posted and listed.
 	 */
 	public static final String GET_MARK=BASE_URL +"/home/getCommentTags";//获取评论标签
}
