/*
 * Shows the user's vouchers in three tabs (unused, used and expired) as a paged list with
 * pull-to-refresh and load-more. Each tab click, retry, refresh or load-more sets the status and
 * page fields and then calls getList, which posts both to the ticket endpoint. On success, page 1
 * replaces the list, later pages append to it, and the tab labels receive the server's counts.
 * When the screen starts with a positive "from" extra, the tabs are hidden and disabled and each
 * request also carries the caller's condition and merchant_id extras, so only status 1 is ever
 * requested.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.TicketAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.TicketModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TicketAty extends BaseActivity {

	@InjectView(R.id.img_back)
	ImageView imgBack;
	@InjectView(R.id.img_question)
	ImageView imgQuestion;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.tv_normal)
	TextView tvNormal;
	@InjectView(R.id.line_normal)
	TextView lineNormal;
	@InjectView(R.id.tv_used)
	TextView tvUsed;
	@InjectView(R.id.line_used)
	TextView lineUsed;
	@InjectView(R.id.tv_inval)
	TextView tvInval;
	@InjectView(R.id.line_inval)
	TextView lineInval;
	@InjectView(R.id.ll_type)
	LinearLayout llType;
	@InjectView(R.id.tv_refresh)
	TextView tvRefresh;
	@InjectView(R.id.ll_network_error)
	LinearLayout llNetworkError;
	@InjectView(R.id.pull_title_bg)
	ImageView pullTitleBg;
	@InjectView(R.id.pull_icon)
	ImageView pullIcon;
	@InjectView(R.id.refreshing_icon)
	ImageView refreshingIcon;
	@InjectView(R.id.state_iv)
	ImageView stateIv;
	@InjectView(R.id.state_tv)
	TextView stateTv;
	@InjectView(R.id.head_view)
	RelativeLayout headView;
	@InjectView(R.id.listView)
	ListViewForScrollView listView;
	@InjectView(R.id.scrollView)
	PullableScrollview scrollView;
	@InjectView(R.id.pullup_icon)
	ImageView pullupIcon;
	@InjectView(R.id.loading_icon)
	ImageView loadingIcon;
	@InjectView(R.id.loadstate_iv)
	ImageView loadstateIv;
	@InjectView(R.id.loadstate_tv)
	TextView loadstateTv;
	@InjectView(R.id.loadmore_view)
	RelativeLayout loadmoreView;
	@InjectView(R.id.refreshView)
	PullToRefreshLayout refreshView;
	@InjectView(R.id.ll_no_data)
	LinearLayout llNoData;
	@InjectView(R.id.img_no_data)
	ImageView imgNoData;
	@InjectView(R.id.tv_no_data)
	TextView tvNoData;
	@InjectView(R.id.tv_hint)
	TextView tvHint;
	@InjectView(R.id.ll_hint)
	LinearLayout ll_hint;

	/**
	 * Tab selection: 1 unused, 2 used, 3 expired. It is sent as the "status" parameter, and it
	 * also drives clearView and whether a row tap opens anything.
	 */
	int status = 1;
	/**
	 * The page most recently requested. getList does not change it; callers set it first, and
	 * onError may roll it back.
	 */
	int page = 1;
	/**
	 * Read once in onCreate and 0 when the extra is absent; any positive value switches the screen
	 * into the filtered, tab-less mode.
	 */
	int from;
	TicketAdapter adapter;
	/**
	 * This one list backs the adapter, so it is only changed in place (clear or addAll) and then
	 * followed by notifyDataSetChanged; replacing the object would leave the adapter showing the
	 * old list.
	 */
	List<TicketModel.Ticket> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_bag);
		ButterKnife.inject(this);
		tvTitle.setText("代金券");

		from = getIntent().getIntExtra("from", 0);
		// Hiding llType already removes the tabs from view; disabling them as well keeps status at
		// its initial 1 in this mode.
		if (from > 0) {
			llType.setVisibility(View.GONE);
			tvNormal.setEnabled(false);
			tvUsed.setEnabled(false);
			tvInval.setEnabled(false);
		}

		// 初始化界面
		initView();
		// The first load is always status 1, page 1, and it must follow initView because the
		// success callback uses list and adapter.
		getList(page);
	}

	void initView() {
		imgNoData.setImageResource(R.mipmap.img_ticket_no);
		tvNoData.setText("主人还没有可用优惠券哦！");
		list = new ArrayList<>();
		adapter = new TicketAdapter(this, list);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Only unused vouchers open the merchant's detail screen, passing the row's
				// merchant_id as "id"; taps on used or expired rows do nothing.
				if (status == 1) {
					Intent intent = new Intent(getApplicationContext(),
							ShopDetailAty.class);
					intent.putExtra("id", list.get(position).merchant_id);
					startActivity(intent);
				}
			}
		});

		refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// A pull-down always restarts from page 1, which makes the success path clear the
				// list before adding rows.
				page = 1;
				getList(page);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// The page is incremented before the request, and onError rolls it back if the
				// request fails.
				page++;
				getList(page);
			}
		});

	}

	@OnClick({ R.id.img_back, R.id.img_question, R.id.tv_refresh,
			R.id.tv_normal, R.id.tv_used, R.id.tv_inval })
	public void onClick(View view) {
		// Every click, whether from the @OnClick binding or from the view injector's listeners, is
		// routed here and told apart by view id.
		Intent intent;
		switch (view.getId()) {
		case R.id.img_back:
			finish();
			break;

		case R.id.img_question:
			intent = new Intent(this, WebAty.class);
			intent.putExtra("title", "代金券说明");
			intent.putExtra("url", MyUrl.TICKET_DES);

			startActivity(intent);
			break;

		case R.id.tv_refresh:
			page = 1;
			getList(page);
			break;

		case R.id.tv_normal:
			// status and page are reset before getList so the request fetches page 1 of the new
			// tab, and that clears the old rows only on success; until then, the previous tab's
			// rows stay visible.
			status = 1;
			page = 1;
			clearView(status);
			getList(page);
			ll_hint.setVisibility(View.GONE);
			break;

		case R.id.tv_used:
			status = 2;
			page = 1;
			clearView(status);
			getList(page);
			tvHint.setText("以上是近期已使用的代金券");
			ll_hint.setVisibility(View.VISIBLE);
			break;

		case R.id.tv_inval:
			status = 3;
			page = 1;
			clearView(status);
			getList(page);
			tvHint.setText("以上是近期已过期的代金券");
			ll_hint.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

	/**
	 * The page parameter shadows the field, so both callbacks see the value that was requested and
	 * not any later change to the field.
	 */
	public void getList(final int page) {
		HashMap<String, String> map = getHashMap();
		// In filtered mode the two intent extras are added to every request, including refreshes
		// and later pages.
		if (from > 0) {
			map.put("condition", getIntent().getStringExtra("condition"));
			map.put("merchant_id", getIntent().getStringExtra("merchant_id"));
		}

		map.put("status", status + "");
		map.put("page", page + "");
		showLoadingDialog();
		HttpHelper.postString(this, MyUrl.USER_GET_TICKET, map, "get ticket",
				new HttpHelper.HttpResult() {

					@Override
					public void onSuccess(String result) {
						disLoadingDialog();
						llNetworkError.setVisibility(View.GONE);
						refreshView.setVisibility(View.VISIBLE);
						// Both finish calls are made whichever gesture started the request, so
						// either spinner stops.
						refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
						refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
						// If the JSON check fails, the spinners are still stopped and the error
						// panel stays hidden, but the rows and tab labels are left unchanged.
						if (MyJsonUtil.checkJsonFormat(result,
								getApplicationContext())) {
							TicketModel model = new Gson().fromJson(result,
									TicketModel.class);
							TicketModel.Data data = model.data;

							// For example, a load-more for page 2 adds its rows after page 1's
							// rows, while any request for page 1 discards what was shown.
							if (page == 1) {
								list.clear();
							}

							if (data != null && data.list != null)
								list.addAll(data.list);

							adapter.notifyDataSetChanged();

							// When the list is empty after the update, the pull container is
							// hidden and the no-data panel takes its place, overriding the
							// visibility set above.
							if (list.size() > 0) {
								refreshView.setVisibility(View.VISIBLE);
								llNoData.setVisibility(View.GONE);
							} else {
								refreshView.setVisibility(View.GONE);
								llNoData.setVisibility(View.VISIBLE);
							}

							// The counts come from each response, so they refresh on every
							// successful page, whichever tab is active.
							if (data != null) {
								tvNormal.setText("未使用(" + data.not_use + ")");
								tvUsed.setText("已使用(" + data.use + ")");
								tvInval.setText("已过期(" + data.out_date + ")");
							}
						}
					}

					@Override
					public void onError(String result) {
						disLoadingDialog();
						// For example, if load-more raised the field from 2 to 3 and the request
						// for 3 fails, the field goes back to 2 so the next load-more asks for 3
						// again; a failed page 1 leaves the field at 1.
						if (page > 1) {
							TicketAty.this.page = page - 1;
						}
						showNetErrorToast();
						llNetworkError.setVisibility(View.VISIBLE);
						refreshView.setVisibility(View.GONE);
					}
				});

	}

	/**
	 * All three tabs are first set to gray with their underlines hidden, and then only the one
	 * matching index is turned red and underlined; any other index leaves all three gray.
	 */
	public void clearView(int index) {
		tvNormal.setTextColor(getResources().getColor(R.color.text_gray_6));
		tvUsed.setTextColor(getResources().getColor(R.color.text_gray_6));
		tvInval.setTextColor(getResources().getColor(R.color.text_gray_6));
		lineNormal.setVisibility(View.INVISIBLE);
		lineUsed.setVisibility(View.INVISIBLE);
		lineInval.setVisibility(View.INVISIBLE);
		switch (index) {
		case 1:
			tvNormal.setTextColor(getResources().getColor(R.color.text_red));
			lineNormal.setVisibility(View.VISIBLE);
			break;
		case 2:
			tvUsed.setTextColor(getResources().getColor(R.color.text_red));
			lineUsed.setVisibility(View.VISIBLE);
			break;
		case 3:
			tvInval.setTextColor(getResources().getColor(R.color.text_red));
			lineInval.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
}
