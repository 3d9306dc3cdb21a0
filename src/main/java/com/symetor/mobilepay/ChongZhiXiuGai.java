package com.symetor.mobilepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.mobilepay.ui.common.PopupwindowWithAuthorXiugai;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * NFC activity whose private state is read and written by helper classes only through the static
 * access$ methods below.
 */
public class ChongZhiXiuGai
  extends NFCBaseActivity
{
  private PopupwindowWithAuthorXiugai popupWindow;
  private Activity activity;
  private EditText cardInputEdit;
  private TextView hintText;
  private Button submitButton;
  private Keyboard keyboard;
  private EditText pinEdit;
  private TextView statusText;
  String requestData;
  String responseData;
  String bankCode;
  String serialNo;
  String accountNo;
  private double amount;
  private CardInfo cardInfo;
  private CardInfo selectedCard;
  private String currentCardNo;
  private String pendingCardNo;
  private String fpan;
  private String cardName;
  private int retryCount;
  private String lastMessage;
  /**
   * inputText, pinText and tempText start as "" rather than null, so their getters return "" until
   * something else is assigned.
   */
  private String inputText = "";
  private String pinText = "";
  boolean autoRefresh = true;
  private String tempText = "";
  boolean busy = false;
  /**
   * Kept as a string and handed out unparsed through access$5500.
   */
  private String defaultAmount = "1000";
  public final int maxAttempts = 5;
  private final int queryCode = 6;
  private final int refreshCode = 7;
  private final int cancelCode = 9;
  private final int confirmCode = 10;
  private final int retryLimit = 2;
  private final int successCode = 1;
  private final int sendCode = 8;
  private final int failCode = 5;
  private final int warningCode = 3;
  public final int timeoutCode = 4;
  private int stepIndex = 0;
  private int pageMode = 1;
  /**
   * Copied from stepIndex once at construction, so it starts at 0 and does not follow later
   * changes to stepIndex.
   */
  private int previousStep = stepIndex;
  private Thread worker = null;
  private ArrayList<String> items = new ArrayList<>();
  private boolean paused = false;
  /**
   * Created during field initialisation, so it exists before onCreate runs, and it holds a
   * reference to this activity.
   */
  private Handler handler = new ChongZhiXiuGaiHandler(this);
  private boolean refreshing = false;
  
  static
  {
    // Runs once when the class is first loaded, before any instance or access$ method can be used.
    ELibrary.getLibrary().i1("MTMyMg==");
  }
  
  static boolean access$3700(ChongZhiXiuGai gai)
  {
    return gai.isNFCOpen();
  }
  
  /**
   * Stores the given reference as is; a later change to that object is seen through access$3900.
   */
  static void access$3800(ChongZhiXiuGai gai, CardInfo cardInfo)
  {
    gai.cardInfo = cardInfo;
  }
  
  static CardInfo access$3900(ChongZhiXiuGai gai)
  {
    return gai.cardInfo;
  }
  
  /**
   * Stores the reference as is; access$4100 returns the same object.
   */
  static void access$4000(ChongZhiXiuGai gai, CardInfo selectedCard)
  {
    gai.selectedCard = selectedCard;
  }
  
  static CardInfo access$4100(ChongZhiXiuGai gai)
  {
    return gai.selectedCard;
  }
  
  static void access$4200(ChongZhiXiuGai gai, String currentCardNo)
  {
    gai.currentCardNo = currentCardNo;
  }
  
  static String access$4300(ChongZhiXiuGai gai)
  {
    return gai.currentCardNo;
  }
  
  static String access$4400(ChongZhiXiuGai gai)
  {
    return gai.pendingCardNo;
  }
  
  static String access$4500(ChongZhiXiuGai gai)
  {
    return gai.inputText;
  }
  
  static String access$4600(ChongZhiXiuGai gai)
  {
    return gai.pinText;
  }
  
  static String access$4700(ChongZhiXiuGai gai)
  {
    return gai.tempText;
  }
  
  /**
   * Overwrites tempText, so a null passed here makes access$4700 return null.
   */
  static void access$4800(ChongZhiXiuGai gai, String tempText)
  {
    gai.tempText = tempText;
  }
  
  static void access$4900(ChongZhiXiuGai gai, String fpan)
  {
    gai.fpan = fpan;
  }
  
  static String access$5000(ChongZhiXiuGai gai)
  {
    return gai.fpan;
  }
  
  static void access$5100(ChongZhiXiuGai gai, String cardName)
  {
    gai.cardName = cardName;
  }
  
  static String access$5200(ChongZhiXiuGai gai)
  {
    return gai.cardName;
  }
  
  static void access$5300(ChongZhiXiuGai gai, int retryCount)
  {
    gai.retryCount = retryCount;
  }
  
  static int access$5400(ChongZhiXiuGai gai)
  {
    return gai.retryCount;
  }
  
  static String access$5500(ChongZhiXiuGai gai)
  {
    return gai.defaultAmount;
  }
  
  static int access$5600(ChongZhiXiuGai gai)
  {
    return gai.stepIndex;
  }
  
  static int access$5700(ChongZhiXiuGai gai)
  {
    return gai.previousStep;
  }
  
  static PopupwindowWithAuthorXiugai access$5800(ChongZhiXiuGai gai)
  {
    return gai.popupWindow;
  }
  
  /**
   * Returns the live list, so changes made by the caller show up in this activity.
   */
  static ArrayList access$5900(ChongZhiXiuGai gai)
  {
    return gai.items;
  }
  
  static Activity access$6000(ChongZhiXiuGai gai)
  {
    return gai.activity;
  }
  
  static EditText access$6100(ChongZhiXiuGai gai)
  {
    return gai.cardInputEdit;
  }
  
  static TextView access$6200(ChongZhiXiuGai gai)
  {
    return gai.hintText;
  }
  
  static Button access$6300(ChongZhiXiuGai gai)
  {
    return gai.submitButton;
  }
  
  static Keyboard access$6400(ChongZhiXiuGai gai)
  {
    return gai.keyboard;
  }
  
  static EditText access$6500(ChongZhiXiuGai gai)
  {
    return gai.pinEdit;
  }
  
  static TextView access$6600(ChongZhiXiuGai gai)
  {
    return gai.statusText;
  }
  
  static void access$6700(ChongZhiXiuGai gai, View view)
  {
    gai.onCancelClick(view);
  }
  
  static void access$6800(ChongZhiXiuGai gai, View view)
  {
    gai.onConfirmClick(view);
  }
  
  /**
   * Passes both strings through in the same order.
   */
  static void access$6900(ChongZhiXiuGai gai, String first, String second)
  {
    gai.submitRequest(first, second);
  }
  
  static void access$7000(ChongZhiXiuGai gai, String title, String message)
  {
    gai.showMessage(title, message);
  }
  
  /**
   * Lets helper classes set the paused flag that access$7200 reads back.
   */
  static void access$7100(ChongZhiXiuGai gai, boolean paused)
  {
    gai.paused = paused;
  }
  
  static boolean access$7200(ChongZhiXiuGai gai)
  {
    return gai.paused;
  }
  
  static Handler access$7300(ChongZhiXiuGai gai)
  {
    return gai.handler;
  }
  
  static void access$7400(ChongZhiXiuGai gai)
  {
    gai.startPayment();
  }
  
  static void access$7500(ChongZhiXiuGai gai)
  {
    gai.resetForm();
  }
  
  /**
   * Passes cardNo and fpan through in that order.
   */
  static void access$7600(ChongZhiXiuGai gai, String cardNo, String fpan)
  {
    gai.queryCardInfo(cardNo, fpan);
  }
  
  private void finishPayment() {}
  
  private boolean checkNfcEnabled()
  {
    return false;
  }
  
  private void initData() {}
  
  private void initListeners() {}
  
  private void loadData() {}
  
  private void onCancelClick(View paramView) {}
  
  private void onConfirmClick(View paramView) {}
  
  private void submitRequest(String paramString1, String paramString2) {}
  
  private void updateBusyState(boolean paramBoolean) {}
  
  public void clearInput() {}
  
  @Override
  protected boolean getAdapter()
  {
    return false;
  }
  
  @Override
  protected void onCreate(Bundle paramBundle) {}
  
  @Override
  protected void onDestroy() {}
  
  @Override
  protected void onNewIntent(Intent paramIntent) {}
  
  @Override
  protected void onPause() {}
  
  @Override
  protected void onResume() {}
  
  public void onTimeoutMessage(Message paramMessage) {}
  
  public void refreshView() {}
  
  public void onMessageReceived(Message paramMessage) {}
  
  public void onErrorMessage(Message paramMessage) {}
  
  public void onSuccessMessage(Message paramMessage) {}
  
  private int parseResponseCode(HashMap<String, String> paramHashMap)
  {
    return 0;
  }
  
  private boolean isResponseValid(HashMap<String, String> paramHashMap)
  {
    return false;
  }
  
  private void showError(String errorMessage) {}
  
  private void showMessage(String title, String message) {}
  
  private void startPayment() {}
  
  private void queryCardInfo(String cardNo, String fpan) {}
  
  private void resetForm() {}
}
