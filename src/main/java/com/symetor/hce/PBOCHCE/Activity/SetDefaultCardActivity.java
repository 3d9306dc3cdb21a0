package com.symetor.hce.PBOCHCE.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.symetor.hce.PBOCHCE.adapter.SetDefaultCardAdapter;
import com.edog.ELibrary;

import java.util.Collection;
import java.util.List;
import com.symetor.hce.card.MobileCard;
import java.io.Serializable;
import unnamed.CardViewEntity;

public class SetDefaultCardActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	static {
        // Runs once, when the class is first loaded, before any instance exists.
        ELibrary.getLibrary().i1("MTAyNg==");
    }

	private ListView listView;
	private Activity mContext;
	private SetDefaultCardAdapter cardAdapter;
	private List<SetDefaultCardActivity.DefaultCardBean> cardData;
	private SetDefaultCardActivity.DefaultCardBean selectPayCard;
	/**
	 * Static, so the value is shared by every instance and outlives a single activity object.
	 */
	private static String payModel;
	public static final String QRCODE = "qrcode";
	public static final String LIGHT = "light";
	public static final String EXTRA_CARD_NO = "extra_card_no";
	public static final String EXTRA_CARD_NICKNAME= "extra_card_nickname";
	public static final String EXTRA_PAY_KIND = "extra_pay_kind";
	/**
	 * Same values as COMPLETE_SD and COMPLETE_HCE in YunpayCardListActivity.
	 */
	private static final int COMPLETE_SD=1015;
	private static final int COMPLETE_HCE=1016;
	
	/**
	 * Created during construction with this activity, before onCreate runs.
	 */
	Handler handler = new SetDefaultCardHandler(this);

	/**
	 * Gives the handler access to the private adapter so it can refresh the list.
	 */
	static SetDefaultCardAdapter access$0(SetDefaultCardActivity activity) {
		return activity.cardAdapter;
	}

	static Activity access$1(SetDefaultCardActivity activity) {
		return activity.mContext;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	}

	private void init(){
		
	}
	@Override
	protected void onResume() {
	}

	private void getCardListData(){
		
	}
	/**
	 * Static and given a Context, so these lists can be built without an instance of this
	 * activity.
	 */
	public static List<SetDefaultCardActivity.DefaultCardBean> getSdcardList(Context context){
		return null;
	}
	public static List<SetDefaultCardActivity.DefaultCardBean> getHceCardList(Context context){
		return null;
	}
	/*
	 * 获得借记卡列表
	 */
	public static Collection<? extends SetDefaultCardActivity.DefaultCardBean> getHceDebitCardList(
			Context context) {
		return null;
	}	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
	
	private void changeDefaultCard(SetDefaultCardActivity.DefaultCardBean mDefaultBean){

	}
	
	private void changeDataListDefaultCard(SetDefaultCardActivity.DefaultCardBean mDefaultBeanCard) {

	}
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View v) {

	}

    /**
     * Serializing a bean fails with NotSerializableException if a non-null mobileCard or
     * cardviewEntity is not itself Serializable.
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
    		 * Every pair of beans compares as equal.
    		 */
    		@Override
    		public int compareTo(Object obj) {
    			return 0;

    		}
	

        public enum CardType{
        			Sdcard ,HCE,QR,LIGHT;
        		    /**
        		     * Returns the Chinese display label, not the constant name. Use name() for storage or
        		     * comparison.
        		     */
        		    @Override 
        		    public String toString() {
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
