/*
 * Base for the NFC screens. onCreate records the activity in GlobalInfo and BTCCMWApplication,
 * reads the trade type and amount from the intent extras, runs initTitle and fetches the default
 * NFC adapter. onResume turns on foreground dispatch for IsoDep and NfcF tags through a single-top
 * PendingIntent, starts the shared keep-alive thread once, and may ask the user to turn NFC on;
 * onPause turns dispatch off again. Each tag then arrives in onNewIntent, which stores it in
 * NfcHolder and dev and starts a new BaseReadCardThread. Several values are static and shared by
 * every screen, such as trade_type, payvalue, transtype, info and dev; subclasses show read
 * results through showCardResult and showError.
 */
package com.symetor.nfc_activity;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcF;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.view.WindowManager;

import com.symetor.mobilepay.BaseActivity;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.nfc.bean.HangYeScript;
import com.symetor.request.BTCCMWApplication;

import java.util.ArrayList;
import java.util.TreeMap;

import CCB.NETBANK.SAFE.SafeLibrary;
import unnamed.CardHomeFragment;
import unnamed.CardSession;
import unnamed.GlobalInfo;
import unnamed.Logger;
import unnamed.NfcHolder;
import unnamed.TextFormatter;
import unnamed.ToastUtil;
import unnamed.TransferContact;
import unnamed.TransferContactStore;

@SuppressLint({"NewApi"})
public abstract class NFCBaseActivity extends BaseActivity
{
  protected NfcAdapter adapter;
  protected PendingIntent pendingIntent;
  // This field and TAGFILTERS are filled by the static block at the end of the class.
  protected static String[][] TECHLISTS;
  protected static IntentFilter[] TAGFILTERS;
  // showReadResult acts on READCARDOK, NOAID and CONNECTFAILED. Any other code passed to it is
  // ignored.
  public static final int AIDOK = 1001;
  public static final int AIDOKHANGYE = 2001;
  public static final int CONNECTFAILED = 9997;
  public static final int NOAID = 9998;
  public static final int NOAIDHANGYE = 2998;
  public static final int READCARDOK = 1000;
  public static final int READCARDOKHANGYE = 2000;
  public static final int READHANGYEFAIL = 2997;
  // Values of trade_type: checkTradeMsg sets ERWEIMA for "erweima", and the e-cash charge screen
  // sets ECASHQUANCUN.
  public static final int GETINFO = 0;
  public static final int ECASHQUANCUN = 1;
  public static final int ERWEIMA = 2;
  public static ArrayList<HangYeScript> scriptList = new ArrayList();

  public static boolean keepNFCAlive = false;
  public static int trade_type = 0;
  // The card from the last read. showReadResult passes it on for READCARDOK, and the e-cash screen
  // and NFCMenu overwrite or clear it.
  public static CardInfo info = null;
  protected static boolean isKeepAliveThreadStarted = false;

  // Shared by all screens; onNewIntent sets its tag to each tag that arrives.
  public static CardSession dev = new CardSession(4096);

  protected boolean isdialogshowing = false;

  public boolean readCardFinish = false;
  protected boolean isLastTag = false;

  public CardDialog NFCdialog;

  public Handler NFChandler;
  public CardDialogBuilder customBuilder;
  public SafeLibrary lib;

  public Thread readCardThread = null;

  // Twelve-digit amount string that defaults to twelve zeros. The e-cash charge screen writes 12.5
  // as "000000001250".
  public static String payvalue = "000000000000";
  public static String transtype = "31";

  public static boolean isOnHangYe = false;

  // A Thread can be started only once, so onResume starts this one only while
  // isKeepAliveThreadStarted is false.
  protected static Thread keepAliveForNFCPBOC = new BackgroundThread();
  protected DialogCallback nFCDialogCallback;
  protected com.symetor.sdcard.CardConnector connector = null;

  public ImageButton back;

  public boolean isCheckNFC = true;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    Logger.e("NFCBaseActivity on create");

    // The e-cash charge screen uses this library to encrypt the PIN it sends.
    lib = new SafeLibrary(this);

    GlobalInfo.currentActivity = this;
    GlobalInfo.appContext = getApplicationContext();

    checkTradeMsg();

    this.readCardFinish = false;

    BTCCMWApplication.addActivity(this);

    // Subclasses call setContentView before super.onCreate, so this initTitle call finds their
    // views.
    initTitle();

    // getDefaultAdapter returns null on a device without NFC; getAdapter deals with that case.
    if (adapter == null)
      adapter = NfcAdapter.getDefaultAdapter(this);
  }

  private void checkTradeMsg()
  {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null)
      try {
        String tempType = bundle.getString("tradetype");
        if ((tempType != null) && (tempType.equals("erweima"))) {
          // trade_type is static, so when the extra is not "erweima" it keeps whatever value an
          // earlier screen left.
          this.trade_type = 2;
        }

        String tradeValue = bundle.getString("tradevalue");
        // An empty or missing tradevalue resets payvalue to twelve zeros.
        if ((tradeValue != null) && (!tradeValue.isEmpty()))
          this.payvalue = TextFormatter.formatFen(tradeValue);
        else
          this.payvalue = "000000000000";
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  protected boolean getAdapter()
  {
    if (this.adapter == null) {
      this.adapter = NfcAdapter.getDefaultAdapter(this);
    }

    // The secure-window flag is applied even when the device has no NFC.
    if (GlobalInfo.secureWindow)
    {
      // FLAG_SECURE blocks screenshots of this window.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    if (this.adapter == null) {
      BaseExitDialogListener dialogListener = new BaseExitDialogListener(this);

      // The notice is skipped when CardHomeFragment.nfcUnsupported is already set, but false is
      // still returned.
      if (!CardHomeFragment.nfcUnsupported) {
        ToastUtil.showNotice(this, "对不起，您的手机不支持NFC功能", dialogListener);
      }
      Logger.e("getAdapter return false");
      return false;
    }

    return true;
  }

  public void myStartActivity(Intent intent, boolean bForResult, int requestCode)
  {
    // Every activity started this way carries this extra.
    intent.putExtra("intentTag", "intentContent");
    if (bForResult)
      startActivityForResult(intent, requestCode);
    else
      startActivity(intent);
  }

  // The index-th card: the card read last (GlobalInfo.GetSaveCardInf), then the user's card list
  // (TransferContactStore.cards, in AID order) as CardInfo; null when there is no such card. AIDs
  // with 010101 are debit (1), 010102 credit (0).
  protected static CardInfo getCardInfo(int index)
  {
    ArrayList<CardInfo> accounts = new ArrayList();
    if (GlobalInfo.GetSaveCardInf() != null)
      accounts.add((CardInfo) GlobalInfo.GetSaveCardInf());
    for (java.util.Map.Entry<String, TransferContact> entry : new TreeMap<String, TransferContact>(TransferContactStore.cards).entrySet()) {
      // Entries with no value or no cardNo are skipped and take no index.
      if ((entry.getValue() == null) || (entry.getValue().cardNo == null))
        continue;
      CardInfo card = new CardInfo();
      // Spaces are removed, so "6222 0212 3456 7890" becomes "6222021234567890".
      card.cardNo = entry.getValue().cardNo.replaceAll(" ", "");
      card.cardName = entry.getValue().cardName;
      // "010102" is checked first, and any key with neither code gets type 2.
      card.cardType = entry.getKey().contains("010102") ? 0 : (entry.getKey().contains("010101") ? 1 : 2);
      accounts.add(card);
    }
    // With a saved card and two stored cards, index 0 is the saved card, 1 and 2 are the stored
    // ones, and 3 gives null.
    return index < accounts.size() ? accounts.get(index) : null;
  }

  protected boolean isNFCOpen()
  {
    Logger.c("检查系统NFC功能是否已经打开");
    // This needs a non-null adapter; onResume calls it only after getAdapter returned true.
    boolean isOpen = this.adapter.isEnabled();
    if (!isOpen)
    {
      BaseConfirmDialogListener baseClickListener = new BaseConfirmDialogListener(this);
      BaseCancelDialogListener baseCancelDialogListener = new BaseCancelDialogListener(this);

      ToastUtil.showDialog(this, "请您先开启手机NFC功能", true, true, baseClickListener, baseCancelDialogListener, "设置NFC", "我知道了");
    }

    // Each check also resets readCardFinish and registers the activity again.
    this.readCardFinish = false;

    BTCCMWApplication.addActivity(this);
    return isOpen;
  }

  protected void initTitle()
  {
    this.back = ((ImageButton)findViewById(R.id.back));
    if (this.back != null)
      this.back.setOnClickListener(new BaseClickListener(this));
  }

  protected void onPause()
  {
    super.onPause();

    isBehind = true;

    if (isApplicationBroughtToBackground(getApplicationContext())) {
      ToastUtil.show(this, "随芯用正在后台运行");
    }

    if (this.adapter != null) {
      Logger.e("disableForegroundDispatch");

      // Android requires foreground dispatch to be turned off before onPause finishes.
      this.adapter.disableForegroundDispatch(this);
    }
  }

  protected void onResume()
  {
    super.onResume();

    // Without an adapter the rest of onResume is skipped, including dispatch and the transtype
    // reset.
    if (getAdapter()) {
      // Single top, so a tag reaches this instance through onNewIntent
      // instead of starting a new activity.
      this.pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
      if (!isKeepAliveThreadStarted) {
        keepAliveForNFCPBOC.start();
        isKeepAliveThreadStarted = true;
      }

      // The NFC-enabled check runs only when the device type is 4096 or TransferContactStore.cards
      // is empty, and only while isCheckNFC is true.
      if ((BTCCMWApplication.mPbocDevice.deviceType == 4096) || (TransferContactStore.cards.size() <= 0))
        if (isCheckNFC)
        {
          isNFCOpen();
        }
      Logger.c("NFCBaseActivity on resume");

      isBehind = false;

      if (this.adapter != null) {
        Logger.e("enableForegroundDispatch");

        // Only intents for tags that match TAGFILTERS and TECHLISTS reach onNewIntent while the
        // screen is in front.
        this.adapter.enableForegroundDispatch(this, this.pendingIntent, TAGFILTERS, TECHLISTS);
      }
      // transtype goes back to "31" on every resume, whatever an earlier screen set.
      transtype = "31";
    }
  }

  public void ApplicationThread(Tag tag) {
    // This and PBOCThread only create the thread; onNewIntent starts it.
    this.readCardThread = new NfcTagReadThread(this, tag);
  }

  public void PBOCThread(Tag tag) {
    this.readCardThread = new BaseReadCardThread(this, tag);
  }

  protected void onNewIntent(Intent intent)
  {
    Logger.d("new intent");

    Logger.c("trade_type = " + trade_type);
    Tag tag = (Tag)intent.getParcelableExtra("android.nfc.extra.TAG");

    // An intent without a tag reuses the tag stored from an earlier intent, if there is one.
    if (tag == null) {
      tag = NfcHolder.currentTag;
    }
    else
    {
      NfcHolder.currentTag = tag;
    }

    if (tag != null) {
      dev.tag = tag;
      Logger.d("当前Tags的哈希值  =  " + tag.hashCode());
    }
    // A new read thread is created and started for every intent, even when no tag was found.
    PBOCThread(tag);

    Logger.c("ReadcardThread.start");
    this.readCardThread.start();
  }

  protected void onDestroy()
  {
    super.onDestroy();
    // Any exception during this cleanup is ignored.
    try {
      BTCCMWApplication.removeActivity(this);
      ToastUtil.dismiss();
      closeNFCdialog();
    }
    catch (Exception e)
    {
    }
  }

  public void showNFCdialog(String title, String inf, String ok) {
    this.isdialogshowing = true;
    Logger.c("isdialogshowing = true");
    // The texts are set only when the dialog is built, so a dialog that already exists keeps its
    // first texts.
    if (this.NFCdialog == null) {
      this.customBuilder = new CardDialogBuilder(this);
      this.customBuilder.setButtonTexts(title, inf, ok);
      this.NFCdialog = this.customBuilder.create();
    }
    // The callback and key listener are attached each time the dialog is shown, but not while it
    // is already showing.
    if (!this.NFCdialog.isShowing()) {
      if (this.nFCDialogCallback != null) {
        this.NFCdialog.setCallback(this.nFCDialogCallback);
      }
      this.NFCdialog.show();
      this.NFCdialog.setOnKeyListener(new BaseKeyListener(this));
    }
  }

  // The flag is cleared every time; a showing dialog is dismissed and the references are cleared,
  // also when the activity is finishing.
  public void closeNFCdialog()
  {
    this.isdialogshowing = false;
    Logger.c("isdialogshowing = false");
    if ((this != null) && (this.NFCdialog != null) && (this.NFCdialog.isShowing())) {
      this.customBuilder.dismiss();
      this.NFCdialog.dismiss();
      this.customBuilder = null;
      this.NFCdialog = null;
    }
  }

  public void startProgressBar() {
    // This and endProgressBar use customBuilder without a null check, so they need a dialog built
    // by showNFCdialog and not yet closed.
    this.customBuilder.startEnterAnimation();
  }

  public void endProgressBar() {
    this.customBuilder.startExitAnimation();
  }

  // The setdesc overloads do nothing when no dialog has been built; the shorter ones pass "" for
  // the missing texts.
  public void setdesc(String tip_system, String no, String infowhat) {
    if (this.customBuilder != null)
      this.customBuilder.show(tip_system, no, infowhat);
  }

  public void setdesc(String tip_system) {
    if (this.customBuilder != null)
      this.customBuilder.show(tip_system, "", "");
  }

  public void setdesc(String tip_system, String no) {
    if (this.customBuilder != null)
      this.customBuilder.show(tip_system, no, "");
  }

  // 读卡线程的结果交给账户查询界面；四个账户查询界面的 Handler 都由此处理
  void showReadResult(int what)
  {
    // Codes such as READCARDOKHANGYE or AIDOK fall through the switch without any action.
    switch (what) {
    case READCARDOK:
      showCardResult(info);
      break;
    case NOAID:
      showError("未找到银行卡应用，请换卡重试");
      break;
    case CONNECTFAILED:
      showError("读卡失败，请重新贴卡");
      break;
    }
  }

  // The account inquiry screens override these two.
  void showCardResult(CardInfo card)
  {
  }

  void showError(String msg)
  {
  }

  static
  {
    try
    {
      // Each inner array is one set of technologies that must all match, so a tag matches with
      // IsoDep or with NfcF.
      TECHLISTS = new String[][] { { IsoDep.class.getName() }, { NfcF.class.getName() } };

      TAGFILTERS = new IntentFilter[] { new IntentFilter("android.nfc.action.TECH_DISCOVERED", "*/*") };
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
