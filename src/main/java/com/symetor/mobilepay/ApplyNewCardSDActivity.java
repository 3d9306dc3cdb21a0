package com.symetor.mobilepay;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.nfc_activity.CardDialogController;
import com.symetor.nfc_activity.DialogCallback;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.edog.ELibrary;

import com.symetor.mobilepay.ApplyCardCallback;
import unnamed.CardContentAdapter;
import unnamed.CardPagerAdapter;

@SuppressLint("NewApi")
public class ApplyNewCardSDActivity extends NFCBaseActivity implements View.OnClickListener, ApplyCardCallback {
	static {
		ELibrary.getLibrary().i1("MTMxNw==");
	}

	protected TextView titleView;
	protected TextView subtitleView;
	protected ImageButton backButton;

	public ImageView iconView;
	public TextView tabOneView;
	public TextView tabTwoView;
	public TextView tabThreeView;

	public LinearLayout tabLayout;

	private TextView leftLabel;
	private TextView rightLabel;

	private CardContentAdapter contentAdapter;
	private CardPagerAdapter pagerAdapter;
	private Fragment[] fragments;

	private Context context;
	private int currentIndex;

	private CardDialogController cardDialog;
	private DialogCallback dialogCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
	}

	private void initViews() {
		
	}

	private void initFragments() {
		
	}

	private void initListeners() {
		
	}

	@Override
	public void onClick(View v) {
	}

	private void showFragment(int index) {
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		
	}

	public void onTagDiscovered(Tag tag) {
		
	}

	@Override
	public void onApplyFinished() {
		
	}
}
