/*
 * Home screen fragment for the card features. onCreateView inflates the layout, creates the HCE
 * debit card list and starts location updates that travel through LocationReceiver and handler
 * into GlobalInfo.city; onActivityCreated, which must follow, binds views, banners and click
 * listeners, and onResume refreshes header visibility and the card list. onClick gates every entry
 * on MobilePay.networkChecked and NFC support, then starts an activity, shows a toast or dialog,
 * or hands a callback to AccessChecker, using TransferContactStore.contactFlag to tell whether the
 * SD-card list is ready.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.Activity.SetDefaultCardActivity;
import com.symetor.hce.PBOCHCE.Activity.YunpayCardListActivity;
import com.symetor.mobilepay.ChongZhiXiuGai;
import com.symetor.mobilepay.MobilePay;
import com.symetor.mobilepay.erweima.MipcaActivityCapture;
import com.symetor.mobilepay.ui.common.AdViewPager;
import com.symetor.request.BTCCMWApplication;
import com.symetor.ui.JiaoTongCardActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CardHomeFragment extends BaseFragment implements View.OnClickListener {

	private ImageButton helpButton, closeButton, scanButton;
	private TextView titleText, balanceText;

	private ArrayList<BannerItem> bannerItems;
	private ArrayList<String> bannerLinks;

	private Bitmap bannerImage1, bannerImage2;

	private BTCCMWApplication app;
	private Activity activity;
	private View rootView;
	/**
	 * Static, so shared by every instance and kept after it; onClick writes it only while typeList
	 * is empty, and the later NFC checks read whatever was last written.
	 */
	public static boolean nfcUnsupported = false;
	
	private final int requestCode = 9999;

	private AdViewPager adPager;
	private MobilePay mobilePay;
   

	//定位
	private com.baidu.location.LocationClient locationClient = null;
	
	//数据载体
	private List<SetDefaultCardActivity.DefaultCardBean> hceDebitCards;
	
	private RelativeLayout cardEntryLayout;
	private TextView cardLabel;
	/**
	 * Built on the thread that creates the fragment, so location results posted by
	 * LocationReceiver are handled on that thread's looper.
	 */
	public Handler handler = new HomeFragmentHandler(this);
	private DialogInterface.OnClickListener noNfcListener = new NoNfcDialogListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_main_card, null);
		// Created here because onResume and onClick read it, and both run after this.
		hceDebitCards = new ArrayList<SetDefaultCardActivity.DefaultCardBean>();
		// A failure in location setup is printed and ignored so the view is still returned;
		// onDestroyView copes with a null client.
		try{
			//定位
	         initLocation();
		}catch(Exception e){
			e.printStackTrace();
		}
		return rootView;
	}

	public void initLocation(){
		//1、加载服务
		locationClient = new com.baidu.location.LocationClient(getActivity().getApplicationContext());
		
		//2、监听事件
		LocationReceiver myListener = new LocationReceiver(this);
		//3、注册监听
		locationClient.registerLocationListener(myListener);
		com.baidu.location.LocationClientOption option = new com.baidu.location.LocationClientOption();
    	//高精度定位模式
    	option.setLocationMode(com.baidu.location.LocationClientOption.LocationMode.Hight_Accuracy);

    	//坐标类型
    	option.setCoorType("gcj02");

    	int span = 1000;
    	try {
    		// Parsing a constant: the fallback and the parsed value are both 1000.
    		span = Integer.valueOf("1000");
    	} catch (Exception e) {
    	}
    	option.setScanSpan(span);

    	option.setOpenGps(true);
    	option.setIsNeedAddress(true);
    	option.setIsNeedLocationDescribe(true);
    	option.setIgnoreKillProcess(true);

		//4、配置定位
		locationClient.setLocOption(option);
		//5、开始定位
		locationClient.start();
	}

	@Override
	public void onDestroyView() {
		// Stops location updates before the view goes, so this client sends no further results to
		// handler.
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The host must be MobilePay or this cast throws ClassCastException; refreshCardList
		// relies on it.
		mobilePay = (MobilePay) getActivity();

		activity = getActivity();
		app = (BTCCMWApplication) getActivity().getApplication();
		
		initViews();

		adPager = (AdViewPager) rootView
				.findViewById(R.id.bannerViewPager);
		initBanners();
		// The two lists are parallel: the link at an index belongs to the banner at that index,
		// and the second banner's link is empty.
		adPager.setItems(bannerItems, bannerLinks); 
		
		//错误记录
		ErrorCodeCache.init(activity);
		
		//绑定点击事件按钮
		bindClickListeners();
	}

	@Override
	public void onResume() {
		super.onResume();

		// 判断是否已刷新类型
		if (BTCCMWApplication.typeList.contains(ConnectionLabels.sdCardLabel)) {
			rootView.findViewById(R.id.appareltitle).setVisibility(View.VISIBLE);	
		} else {
			rootView.findViewById(R.id.appareltitle).setVisibility(View.GONE);
			rootView.findViewById(R.id.applyView).setVisibility(View.VISIBLE);
		}

		adPager.resume();
		
		//更新卡片
		reloadHceCards();
		
	}
	private void reloadHceCards() {
		// Clearing first makes each resume replace, not append to, the list that the scan and
		// apply entries test for emptiness.
		hceDebitCards.clear();
		hceDebitCards.addAll(SetDefaultCardActivity.getHceDebitCardList(getActivity()));
	}

	protected void initViews() {
		balanceText = (TextView) rootView.findViewById(R.id.odcBalance);
		helpButton = (ImageButton) rootView.findViewById(R.id.helpButton);
		closeButton = (ImageButton) rootView.findViewById(R.id.closeButton);
		scanButton = (ImageButton) rootView.findViewById(R.id.scanButton);

		titleText = (TextView) rootView.findViewById(R.id.headerText);

		balanceText.setVisibility(View.GONE);
		closeButton.setVisibility(View.GONE);
		scanButton.setVisibility(View.VISIBLE);

		if (scanButton != null) {
			scanButton.setOnClickListener(new ButtonClickListener(this));
		}

		((LinearLayout) rootView.findViewById(R.id.headerLayout)).setVisibility(View.GONE);


	}

	/**
	 * Only toggles the host activity's sliding menu.
	 */
	void refreshCardList() {
		mobilePay.getSlidingMenu().toggle();
	}

	private void initBanners() {
		bannerItems = new ArrayList<BannerItem>();
		bannerLinks = new ArrayList<String>();
		BitmapFactory.Options options = new BitmapFactory.Options();
		BannerItem bi = new BannerItem();
		Resources res = getResources();
		bannerImage1 = BitmapFactory.decodeResource(res,
				R.drawable.home_page_banner, options);
		bi.setImage(bannerImage1);
		bannerItems.add(bi);
		bannerLinks
				.add("http://www.bank.example/cn/html1/office/xyk/subject/15/1112ysf/index.html");

		bi = new BannerItem();
		bannerImage2 = BitmapFactory.decodeResource(res,
				R.drawable.home_page_banner1, options);
		bi.setImage(bannerImage2);
		bannerItems.add(bi);
		bannerLinks.add("");
	}

	/**
	 * Every view registered here routes to onClick, which picks the action by view id; an id
	 * missing from the layout throws NullPointerException.
	 */
	private void bindClickListeners() {

		ImageButton btnScan = (ImageButton) rootView
				.findViewById(R.id.cardscanbtn);
		btnScan.setVisibility(View.VISIBLE);
		btnScan.setOnClickListener(this);

		TextView btnScanDes = (TextView) rootView.findViewById(R.id.cardscan);
		btnScanDes.setVisibility(View.VISIBLE);
		btnScanDes.setOnClickListener(this);
		
		// 卡片圈存
		TextView chargeEntry = (TextView) rootView
				.findViewById(R.id.chargecardentry);
		chargeEntry.setOnClickListener(this);

		// 借记卡
		TextView debitCardEntry = (TextView) rootView
				.findViewById(R.id.debitcardentry);
		debitCardEntry.setOnClickListener(this);

		cardLabel = (TextView) rootView.findViewById(R.id.appareltitle);
		cardLabel.setOnClickListener(this);

		//消费
		TextView consumeEntry = (TextView) rootView.findViewById(R.id.consumeentry);
		consumeEntry.setOnClickListener(this);

		// 乘车
		TextView subwayEntry = (TextView) rootView
				.findViewById(R.id.subwayentry);
		subwayEntry.setOnClickListener(this);

		// 申领云闪付
		TextView applyView = (TextView) rootView.findViewById(R.id.applyView);
		applyView.setOnClickListener(this);

		// 我的钱包
		TextView cardListEntry = (TextView) rootView
				.findViewById(R.id.myCardListEntry);
		cardListEntry.setOnClickListener(this);
		
		cardEntryLayout = (RelativeLayout) rootView.findViewById(R.id.cardEntry);
		cardEntryLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
        // Set before any gating, so even a click that only shows a toast counts.
        TransferContactStore.userAction=true;
		// While this flag is set, every click only shows the please-wait toast.
		if (MobilePay.networkChecked) {
			BaseFragment.showToast(activity, "正在更新卡列表，请稍候");
		} else {

			// The NFC check runs only when no connection type is known; it then refreshes
			// nfcUnsupported and, without NFC, a notice ends the click.
			if (BTCCMWApplication.typeList.size() > 0) {
			} else {
				nfcUnsupported = !GlobalInfo.nfcSupported;
				if (!GlobalInfo.nfcSupported) {
					ToastUtil.showNotice(activity, "您的手机无NFC功能，不支持龙卡云闪付。",
							 noNfcListener);
					return;
				}
			}
			switch (v.getId()) {
			case R.id.cardscanbtn:
			case R.id.cardscan: {
				// Scanning needs at least one HCE debit card; with none, a confirm dialog offers
				// the apply page through CapturePromptOkListener.
				if(hceDebitCards.size() <= 0){
					ToastUtil.showConfirm(activity, "您还未持有云闪付借记卡，成功申请即可使用二维码取款功能。", new CapturePromptOkListener(CardHomeFragment.this), "马上申请", 
							new CapturePromptCancelListener(CardHomeFragment.this) , "稍后再说", false);
					return;
				}
				// Marks the scan path; the apply entry clears this flag.
				GlobalInfo.fromScan = true;
				Intent intent = new Intent(activity,MipcaActivityCapture.class);
				intent.putExtra("intentTag", "intentContent");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
				break;
			}
			case R.id.appareltitle: {
				AccessChecker.check(activity, true, new OpenCreditCardCallback(this));
				break;
			}
			case R.id.debitcardentry: {
				AccessChecker.check(activity, true, new OpenDebitCardCallback(this));
				break;
			}
			case R.id.myCardListEntry: {		
				if (BTCCMWApplication.typeList.contains(ConnectionLabels.sdCardLabel)) {
					// A String switch throws NullPointerException on a null contactFlag. Only the
					// exact values sucess, doing and false act; any other value does nothing.
					switch (TransferContactStore.contactFlag) {
					    case "sucess":
					        Intent intent = new Intent(activity, YunpayCardListActivity.class);
					        intent.putExtra("FromWhere", "MyCardList");
					        intent.putExtra("intentTag", "intentContent");
					        startActivity(intent);
					        break;
					    
					    case "doing":
					        BaseFragment.showToast(activity, "正在更新卡列表，请稍候");
					        break;
					        
					    case "false":
					    	BaseFragment.showToast(activity, "正在更新卡列表，请稍候");
					    	// The card list is not ready, so besides the toast a card record
					    	// command is sent through showCardPicker.
					    	showCardPicker();
					        break;

					    default:
					        break;
	    			}
				} else {
					Intent intent = new Intent(activity, YunpayCardListActivity.class);
					intent.putExtra("FromWhere", "MyCardList");
					intent.putExtra("intentTag", "intentContent");
					startActivity(intent);	
				
				}				
		        break;
			}
			case R.id.subwayentry: {
				/*乘车功能*/
				if (nfcUnsupported) {

					ToastUtil.showNotice(activity, "您的手机无NFC功能，不支持龙卡云闪付。",
							noNfcListener);
					return;
				}

				// 判断是否已刷新类型
				if (BTCCMWApplication.typeList.contains(ConnectionLabels.sdCardLabel)) {
					
					switch (TransferContactStore.contactFlag) {
				    case "sucess":
				        Intent intent = new Intent(activity, JiaoTongCardActivity.class);
			            intent.putExtra("intentTag", "intentContent");
			            activity.startActivity(intent);
				        break;
				        
				    case "doing":
				        BaseFragment.showToast(activity, "正在更新卡列表，请稍候");
				        break;
				        
				    case "false":
				    	BaseFragment.showToast(activity, "正在更新卡列表，请稍候");
				    	showCardPicker();
				        break;

				    default:
				        break;
			}
				} else if (BTCCMWApplication.typeList.contains(ConnectionLabels.nfcLabel)) {
					Intent intent = new Intent(activity,JiaoTongCardActivity.class);
					intent.putExtra("intentTag", "intentContent");
					activity.startActivity(intent);
				}
				break;
			}
			case R.id.consumeentry: {
				if (nfcUnsupported) {

					ToastUtil.showNotice(activity, "您的手机无NFC功能，不支持龙卡云闪付。",
							noNfcListener);
					return;
				}
				AccessChecker.check(activity, true, new OpenCardListCallback(this));
				break;
			}
			case R.id.chargecardentry: {
				/*卡片圈存*/
				if (nfcUnsupported) {

					ToastUtil.showNotice(activity, "您的手机无NFC功能，不支持龙卡云闪付。",
							noNfcListener);
					return;
				}

				// 判断是否已刷新类型
				if (BTCCMWApplication.typeList.contains(ConnectionLabels.sdCardLabel)) {
					
					switch (TransferContactStore.contactFlag) {
					case "sucess":
						// When the device type is still 0 and no cards are stored, it becomes 4096
						// before the charge page opens; the non-SD branch below always sets 4096.
						if (BTCCMWApplication.mPbocDevice.deviceType == 0
								&& TransferContactStore.cards.size() <= 0) {
							BTCCMWApplication.mPbocDevice.deviceType = 4096;

						}

						Intent intent = new Intent(activity, ChongZhiXiuGai.class);
						intent.putExtra("intentTag", "intentContent");
						activity.startActivity(intent);
						break;
					case "doing":
						BaseFragment.showToast(activity, "正在更新卡列表，请稍候");
						break;

                    case "false":
                        // Here the list is refreshed through the callback, which calls
                        // showCardPicker and then opens the charge page.
                        AccessChecker.check(activity, true, new ChargeCardCallback(this));
                        break;

					default:
						break;
					}
				} else {
					BTCCMWApplication.mPbocDevice.deviceType = 4096;
					Intent intent = new Intent(activity,ChongZhiXiuGai.class);
					intent.putExtra("intentTag", "intentContent");
					activity.startActivity(intent);
				}

				break;
			}
		    case R.id.applyView: {
		    	/*申领云闪付模块*/
                GlobalInfo.fromScan = false;
				if (nfcUnsupported) {

					ToastUtil.showNotice(activity, "您的手机无NFC功能，不支持龙卡云闪付。",
							noNfcListener);
					return;
				}
                
                //未持有云闪付借记卡
				if (hceDebitCards.size() <= 0){					
					ToastUtil.showConfirm(activity, "您还未持有云闪付借记卡，成功申请即可使用二维码取款功能。", new ApplyCardDialogOkListener(CardHomeFragment.this),
										 	"马上申请", new ApplyCardDialogCancelListener(CardHomeFragment.this), "稍后再说", false);
					return;
				}
				
				AccessChecker.check(activity, true, new ApplyCardCallback(this));
				break;
			}	
			default: 
				break;
			}

		}

	}

	/**
	 * 创建卡记录页面并交由SdConnection处理
	 */
	public void showCardPicker() {
		MobilePay activity = (MobilePay) getActivity();
		// Builds the card record command and runs it through SdConnection with the activity saved
		// in onActivityCreated, so it must not run before that.
		Command page = (Command) CommandFactory.create(MobilePay.cardRecord);
		SdConnection.processCommand(this.activity, page);

	}

/**
 * Null until onActivityCreated has run.
 */
public AdViewPager getAdPager()
{
	return adPager;
}
}
