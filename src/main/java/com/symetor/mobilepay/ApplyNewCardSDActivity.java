/*
 * Screen for applying for a new card by reading an existing bank card over NFC, with three tabs
 * that switch content pages. onCreate sets the handler, views, fragment slots and listeners in
 * that order, then selects tab 0, so both adapters exist before showFragment runs. A tag delivered
 * through onNewIntent shows a reading dialog and starts an ApplyNewCardNfcThread. onApplyFinished,
 * the ApplyCardCallback entry point, closes the dialog, opens NewCard2 and finishes this screen.
 */
package com.symetor.mobilepay;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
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

	CardDialogController cardDialog;
	private DialogCallback dialogCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_new_card_sd);
		context = this;
		// Replaces the inherited handler field before any view or callback is built that might
		// post to it.
		handler = new ApplyNewCardHandler(this);
		initViews();
		initFragments();
		initListeners();
		showFragment(0);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		subtitleView = (TextView) findViewById(R.id.subtitle);
		backButton = (ImageButton) findViewById(R.id.back);
		iconView = (ImageView) findViewById(R.id.apply_sd_icon);
		tabLayout = (LinearLayout) findViewById(R.id.apply_sd_tabs);
		tabOneView = (TextView) findViewById(R.id.apply_sd_tab_one);
		tabTwoView = (TextView) findViewById(R.id.apply_sd_tab_two);
		tabThreeView = (TextView) findViewById(R.id.apply_sd_tab_three);
		leftLabel = (TextView) findViewById(R.id.apply_sd_left);
		rightLabel = (TextView) findViewById(R.id.apply_sd_right);
		titleView.setText("申请新卡");
		subtitleView.setText("请将您的建行卡贴近手机背面读卡");
		contentAdapter = new CardContentAdapter(tabOneView, tabTwoView, tabThreeView);
		dialogCallback = new ApplyNewCardCallback(this);
		// The dialog controller gets the callback object, so cancelling or finishing in the dialog
		// reaches ApplyNewCardCallback.
		cardDialog = new CardDialogController(this, dialogCallback);
	}

	private void initFragments() {
		// 三个标签各对应一页，页内容为空时只切换标签
		fragments = new Fragment[3];
		pagerAdapter = new CardPagerAdapter(getFragmentManager(), R.id.apply_sd_content, fragments);
	}

	private void initListeners() {
		backButton.setOnClickListener(new ApplyNewCardClickListener(this));
		tabOneView.setOnClickListener(this);
		tabTwoView.setOnClickListener(this);
		tabThreeView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == tabOneView) {
			showFragment(0);
		} else if (v == tabTwoView) {
			showFragment(1);
		} else if (v == tabThreeView) {
			showFragment(2);
		}
	}

	/**
	 * currentIndex records the selected tab. contentAdapter updates the tab labels and
	 * pagerAdapter swaps the page in the content container.
	 */
	private void showFragment(int index) {
		currentIndex = index;
		contentAdapter.select(index);
		pagerAdapter.show(index);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// 贴卡：取出标签开始读卡
		setIntent(intent);
		Tag tag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		// An intent that does not carry EXTRA_TAG is ignored.
		if (tag != null) {
			onTagDiscovered(tag);
		}
	}

	public void onTagDiscovered(Tag tag) {
		// The dialog goes up before the thread starts, so it is visible for the whole card read.
		cardDialog.showDialog("读卡", "正在读卡，请勿移开卡片", "取消");
		// The card is read on its own thread so that the card traffic does not block the UI
		// thread.
		new ApplyNewCardNfcThread(this, tag).start();
	}

	@Override
	public void onApplyFinished() {
		// 读卡成功：进入绑卡发卡界面，卡片发到SD安全模块
		cardDialog.hideDialog();
		// With false the screen is started without waiting for a result. finish means pressing
		// back from NewCard2 does not return here.
		myStartActvity(new Intent(this, NewCard2.class), false, 0);
		finish();
	}
}
