/*
 * Lists the user's cards of one payment kind and lets the user pick the default pay card. init
 * reads the pay kind from the intent and binds cardData to the adapter. Every onResume rebuilds
 * cardData from the card store (QR, light or HCE cards), sorts it with DefaultCardBean.compareTo
 * and refreshes the adapter. A tap asks the factory to make the card the default, re-flags the
 * list and posts a completion code to handler. It returns the card number and nickname to the
 * caller only when the tapped card ends up flagged default. YunpayCardListActivity reuses the
 * static list builders.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.YunpayHBFactory;
import com.symetor.mobilepay.R;
import com.symetor.hce.PBOCHCE.adapter.SetDefaultCardAdapter;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import com.symetor.hce.card.MobileCard;
import java.io.Serializable;
import unnamed.CardViewEntity;
import unnamed.TransferContact;
import unnamed.TransferContactStore;

public class SetDefaultCardActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	static {
        ELibrary.getLibrary().i1("MTAyNg==");
    }

	private ListView listView;
	private Activity mContext;
	private SetDefaultCardAdapter cardAdapter;
	private List<SetDefaultCardActivity.DefaultCardBean> cardData;
	private SetDefaultCardActivity.DefaultCardBean selectPayCard;
	/**
	 * Because it is static, it holds the pay kind read by the most recent init of any instance;
	 * getCardListData reads it on each resume.
	 */
	private static String payModel;
	public static final String QRCODE = "qrcode";
	public static final String LIGHT = "light";
	public static final String EXTRA_CARD_NO = "extra_card_no";
	public static final String EXTRA_CARD_NICKNAME= "extra_card_nickname";
	public static final String EXTRA_PAY_KIND = "extra_pay_kind";
	/**
	 * Codes posted to handler after a default-card change: COMPLETE_SD for an SD card, and
	 * COMPLETE_HCE for any other type once the factory has accepted it.
	 */
	private static final int COMPLETE_SD=1015;
	private static final int COMPLETE_HCE=1016;
	
	/**
	 * Built with the instance, before onCreate, so it already exists when a list tap posts to it.
	 */
	Handler handler = new SetDefaultCardHandler(this);

	static SetDefaultCardAdapter access$0(SetDefaultCardActivity activity) {
		return activity.cardAdapter;
	}

	static Activity access$1(SetDefaultCardActivity activity) {
		return activity.mContext;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hce_set_default_card);
		mContext = this;
		init();
	}

	private void init(){
		payModel = getIntent().getStringExtra(EXTRA_PAY_KIND);
		listView = (ListView) findViewById(R.id.card_list);
		cardData = new ArrayList<SetDefaultCardActivity.DefaultCardBean>();
		// The adapter keeps this same list object, so getCardListData refills it in place with
		// clear and addAll rather than assigning a new list.
		cardAdapter = new SetDefaultCardAdapter(mContext, cardData);
		listView.setAdapter(cardAdapter);
		listView.setOnItemClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		getCardListData();
	}

	// 按支付方式取卡：二维码卡、光支付卡，否则云闪付卡
	private void getCardListData(){
		cardData.clear();
		// Any pay kind other than QRCODE or LIGHT, including a missing extra, falls through to the
		// HCE card list.
		if (QRCODE.equals(payModel)) {
			cardData.addAll(toBeans(HCECardModel.getQRCardList(mContext), SetDefaultCardActivity.DefaultCardBean.CardType.QR));
		} else if (LIGHT.equals(payModel)) {
			cardData.addAll(toBeans(HCECardModel.getLightCardList(mContext), SetDefaultCardActivity.DefaultCardBean.CardType.LIGHT));
		} else {
			cardData.addAll(getHceCardList(mContext));
		}
		// Puts the default card first and then orders by card type; with one type per screen, this
		// mainly lifts the default card to the top.
		Collections.sort(cardData);
		cardAdapter.notifyDataSetChanged();
	}

	// 手机卡转为列表项，默认支付卡打上标记
	private static List<SetDefaultCardActivity.DefaultCardBean> toBeans(List<HCECardModel> cards, SetDefaultCardActivity.DefaultCardBean.CardType type) {
		// The default number is read once per call, so every bean built in this pass is compared
		// against the same value; a card with a null number is never flagged default.
		String defaultPayNum = YunpayHBApp.mInstance.getDefaultPayNum();
		List<SetDefaultCardActivity.DefaultCardBean> beans = new ArrayList<SetDefaultCardActivity.DefaultCardBean>();
		for (HCECardModel card : cards) {
			SetDefaultCardActivity.DefaultCardBean bean = new SetDefaultCardActivity.DefaultCardBean();
			bean.cardType = type;
			bean.mobileCard = card;
			bean.cardNo = card.getDpan();
			bean.nickName = card.getNickName();
			bean.cardKind = card.CARDKIND;
			bean.cardStatus = card.getCardSTATUS();
			bean.bDefaultCard = bean.cardNo != null && bean.cardNo.equals(defaultPayNum);
			beans.add(bean);
		}
		return beans;
	}
	public static List<SetDefaultCardActivity.DefaultCardBean> getSdcardList(Context context){
		String defaultPayNum = YunpayHBApp.mInstance.getDefaultPayNum();
		List<SetDefaultCardActivity.DefaultCardBean> beans = new ArrayList<SetDefaultCardActivity.DefaultCardBean>();
		// Builds SD-card beans from the contact store's values in that collection's iteration
		// order. Each bean carries a CardViewEntity rather than a MobileCard, so mobileCard stays
		// null on these beans.
		for (TransferContact contact : TransferContactStore.cards.values()) {
			CardViewEntity entity = new CardViewEntity();
			entity.setCardNo(contact.cardNo);
			entity.setNickname(contact.cardName);
			entity.setFromCards(true);
			SetDefaultCardActivity.DefaultCardBean bean = new SetDefaultCardActivity.DefaultCardBean();
			bean.cardType = SetDefaultCardActivity.DefaultCardBean.CardType.Sdcard;
			bean.cardviewEntity = entity;
			bean.cardNo = contact.cardNo;
			bean.nickName = contact.cardName;
			bean.bDefaultCard = bean.cardNo != null && bean.cardNo.equals(defaultPayNum);
			beans.add(bean);
		}
		return beans;
	}
	public static List<SetDefaultCardActivity.DefaultCardBean> getHceCardList(Context context){
		return toBeans(HCECardModel.getHCECardList(context), SetDefaultCardActivity.DefaultCardBean.CardType.HCE);
	}
	/*
	 * 获得借记卡列表
	 */
	public static Collection<? extends SetDefaultCardActivity.DefaultCardBean> getHceDebitCardList(
			Context context) {
		List<SetDefaultCardActivity.DefaultCardBean> debitCards = new ArrayList<SetDefaultCardActivity.DefaultCardBean>();
		for (SetDefaultCardActivity.DefaultCardBean bean : getHceCardList(context)) {
			// Only cards whose kind is Debit are kept; toBeans sets mobileCard on every bean here,
			// so each one has a kind to test.
			if (bean.mobileCard.getCardKind() == MobileCard.CardKind.Debit) {
				debitCards.add(bean);
			}
		}
		return debitCards;
	}	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectPayCard = cardData.get(position);
		// If the factory refuses an HCE, QR or light card, no flags change, so a card that was not
		// default stops here and the screen stays open. Tapping the card that is already default
		// still returns it even if the factory refuses.
		changeDefaultCard(selectPayCard);
		if (!selectPayCard.bDefaultCard) {
			return;
		}
		Intent data = new Intent();
		data.putExtra(EXTRA_CARD_NO, selectPayCard.cardNo);
		data.putExtra(EXTRA_CARD_NICKNAME, selectPayCard.nickName);
		setResult(RESULT_OK, data);
		finish();
	}
	
	private void changeDefaultCard(SetDefaultCardActivity.DefaultCardBean mDefaultBean){
		// SD cards are re-flagged locally with no factory call; other types change the flags and
		// post COMPLETE_HCE only after setDefaultPayCard returns true.
		if (mDefaultBean.cardType == SetDefaultCardActivity.DefaultCardBean.CardType.Sdcard) {
			changeDataListDefaultCard(mDefaultBean);
			handler.sendEmptyMessage(COMPLETE_SD);
		} else if (YunpayHBFactory.getInstance().setDefaultPayCard(mDefaultBean.cardNo)) {
			changeDataListDefaultCard(mDefaultBean);
			handler.sendEmptyMessage(COMPLETE_HCE);
		}
	}
	
	private void changeDataListDefaultCard(SetDefaultCardActivity.DefaultCardBean mDefaultBeanCard) {
		for (SetDefaultCardActivity.DefaultCardBean defaultCard : cardData) {
			// Flags exactly the beans whose number equals the chosen one and clears all others; a
			// bean with a null number is always cleared. The adapter is not notified here, because
			// a successful pick closes the screen right after.
			defaultCard.bDefaultCard = defaultCard.cardNo != null && defaultCard.cardNo.equals(mDefaultBeanCard.cardNo);
		}
	}
	@Override
	public void onBackPressed() {
		// A cancelled result tells the caller that no card was chosen; the back view in the layout
		// routes here too.
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			onBackPressed();
		}
	}

    /**
     * Row model shared by the default-card screens. cardType tells which store the card came from
     * and how it is named, and bDefaultCard is the flag the screens rewrite after a change. It is
     * Serializable, so it can be put into an intent as an extra.
     */
    public final static class DefaultCardBean implements Serializable,Comparable{
            static {
                ELibrary.getLibrary().i1("MTAyNQ==");
            }

    		public SetDefaultCardActivity.DefaultCardBean.CardType cardType;
    		public MobileCard mobileCard;//mobileCard对象
    		public CardViewEntity cardviewEntity;//cardviewEntity对象
    		public String cardNo;
    		public String nickName;
    		public String cardKind;
    		public String cardCurreny;
    		public boolean bDefaultCard;
    		public int cardStatus;
    		public int useStatus;

    		/**
    		 * 默认支付卡排在最前，其余按卡种排列
    		 */
    		@Override
    		public int compareTo(Object obj) {
    			// Example: a default QR card compared with a non-default HCE card returns -1 from
    			// the flag test, so the default card sorts first. Two non-default cards, HCE
    			// (ordinal 1) and LIGHT (ordinal 3), give 1 - 3 = -2, so HCE comes first.
    			// Reordering the enum constants changes the list order.
    			SetDefaultCardActivity.DefaultCardBean other = (SetDefaultCardActivity.DefaultCardBean) obj;
    			if (bDefaultCard != other.bDefaultCard) {
    				return bDefaultCard ? -1 : 1;
    			}
    			return cardType.ordinal() - other.cardType.ordinal();

    		}
	

        public enum CardType{
        			Sdcard ,HCE,QR,LIGHT;
        		    @Override 
        		    public String toString() {
        		    	// Each constant has a case that sets its display name; the empty string is
        		    	// only the starting value before the switch.
        		    	String type="";
        		    	switch (this) {
        				case Sdcard:
        					type="龙卡SD卡";
        					break;
        				case HCE:
        					type="龙卡云闪付卡";
        					break;
        				case QR:
        					type="龙卡二维码卡";
        					break;	
        				case LIGHT:
        					type="龙卡光支付卡";
        				default:
        					break;
        				}
        		    	return type;
        		    }
        		}
    }
}
