/*
 * Shows the DPAN list in pages. onCreate starts QueryDpanThread, and the result comes back through
 * onDpanList. showPage then fills the list with a growing slice of it, 3 more entries for each
 * press of the more button, up to 5 pages.
 */
package com.symetor.mobilepay;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.mobilepay.ui.common.CustomListView;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CardListAdapter;
import unnamed.CardViewEntity;
import unnamed.ConnectionLabels;
import unnamed.TransferContact;
import unnamed.TransferContactStore;

public class QueryDpanXiuGai extends BaseActivity {
	private final int	pageSize = 3;
	private final int	pageLimit = 5;
	private int		currentPage = 0;
	private int		totalPages = 0;
	private boolean		loaded = true;
	private int		loadStatus = 0;
	private ArrayList<CardInfo>		cards = new ArrayList<CardInfo>();
	private ArrayList<CardInfo>		selectedCards = new ArrayList<CardInfo>();
	private HashMap<String, TransferContact> dpanInfoMap = TransferContactStore.contactMap;
	private ArrayList<CardViewEntity>			dpanList = new ArrayList<CardViewEntity>();
	private ArrayList<CardViewEntity>			pendingDpans = new ArrayList<CardViewEntity>();
	private CustomListView		cardListView;
	private String				defaultPanNo = ConnectionLabels.hceLabel;
	private ImageButton			backButton;
	private TextView			titleLabel;
	private TextView			emptyView;
	private List <HCECardModel> hceCards;
	Handler					handler = new QueryDpanHandler(this);
	
	static {
		ELibrary.getLibrary().i1("MTM0MA==");
	}

	private Button			moreButton;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_dpan);
		initViews();
		initListeners();
		loadCardList();
	}
	private void loadCardList() {
		// loaded stays false until onDpanList arrives, while the empty view reads "正在查询...".
		loaded = false;
		emptyView.setText("正在查询...");
		requestDpanList();
	}
	private void initViews() {
		initTitleAndBottom();
		backButton = back;
		titleLabel = title;
		titleLabel.setText("DPAN查询");
		cardListView = (CustomListView) findViewById(R.id.query_dpan_list);
		emptyView = (TextView) findViewById(R.id.query_dpan_empty);
		moreButton = (Button) findViewById(R.id.query_dpan_more);
	}
	private void initListeners() {
		moreButton.setOnClickListener(new QueryDpanClickListener(this));
	}
	private void requestDpanList() {
		new QueryDpanThread(this).start();
	}
	/**
	 * 查询结果：每页3条，最多5页
	 */
	void onDpanList(ArrayList<CardViewEntity> list) {
		loaded = true;
		dpanList = list;
		// Rounds up, then caps: 7 entries give (7 + 2) / 3 = 3 pages, and 20 entries give 7, which
		// is capped at 5.
		totalPages = Math.min((list.size() + pageSize - 1) / pageSize, pageLimit);
		emptyView.setText(list.isEmpty() ? "没有DPAN" : "");
		showPage(0);
	}
	void showMore() {
		showPage(currentPage + 1);
	}
	private void showPage(int sequence) {
		currentPage = sequence;
		// Shows everything up to the end of this page, not just this page: page 1 of 7 entries
		// gives min(6, min(7, 15)) = 6 rows. At most 15 are ever shown.
		int count = Math.min((sequence + 1) * pageSize, Math.min(dpanList.size(), pageSize * pageLimit));
		// The sublist is copied into a new ArrayList before it goes to the adapter.
		cardListView.setAdapter(new CardListAdapter(this, new ArrayList<CardViewEntity>(dpanList.subList(0, count))));
		// The more button hides on the last page; for example, with 3 pages it shows on pages 0
		// and 1 only.
		moreButton.setVisibility(currentPage + 1 < totalPages ? View.VISIBLE : View.GONE);
	}
}
