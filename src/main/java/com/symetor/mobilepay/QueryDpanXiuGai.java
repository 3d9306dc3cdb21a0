package com.symetor.mobilepay;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.mobilepay.ui.common.CustomListView;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CardViewEntity;
import unnamed.ConnectionLabels;
import unnamed.TransferContact;
import unnamed.TransferContactStore;

public class QueryDpanXiuGai extends BaseActivity {
	private final int	pageSize = 3;
	private final int	pageLimit = 5;
	/**
	 * Paging starts at page 0 with 0 total pages.
	 */
	private int		currentPage = 0;
	private int		totalPages = 0;
	private boolean		loaded = true;
	private int		loadStatus = 0;
	private ArrayList<CardInfo>		cards = new ArrayList<CardInfo>();
	private ArrayList<CardInfo>		selectedCards = new ArrayList<CardInfo>();
	/**
	 * Same map object as TransferContactStore.contactMap, so entries changed there show here.
	 */
	private HashMap<String, TransferContact> dpanInfoMap = TransferContactStore.contactMap;
	private ArrayList<CardViewEntity>			dpanList = new ArrayList<CardViewEntity>();
	private ArrayList<CardViewEntity>			pendingDpans = new ArrayList<CardViewEntity>();
	private CustomListView		cardListView;
	private String				defaultPanNo = ConnectionLabels.hceLabel;
	private ImageButton			backButton;
	private TextView			titleLabel;
	private TextView			emptyView;
	private List <HCECardModel> hceCards;
	/**
	 * Created with the instance, before onCreate runs.
	 */
	Handler					handler = new QueryDpanHandler(this);
	
	static {
		// Runs once when the class loads, before any instance exists.
		ELibrary.getLibrary().i1("MTM0MA==");
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	private void loadCardList() {}
	private void initViews() {}
	private void initListeners() {}
	private void requestDpanList() {}
	private void showPage(int sequence) {}
}
