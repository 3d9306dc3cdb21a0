/*
 * Menu of NFC operations. onCreate wires eleven buttons to onClick and, unless isOnHangYe is set,
 * adds a GuanlianLayout overlay through the WindowManager. A click sets the static menuTag and
 * starts the matching screen through myStartActivity; inquiry and password change start without a
 * result, every other choice with request code 1. The menu then finishes. After each click the
 * overlay is removed and the local card and the shared static info are cleared; onDestroy removes
 * an overlay that is still attached.
 */
package com.symetor.nfc_activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.edog.ELibrary;

import unnamed.Logger;

public class NFCMenu extends NFCBaseActivity
  implements View.OnClickListener
{
  /**
   * Static, so it keeps the last choice, for example "transfer", after the menu is gone.
   */
  public static String menuTag;
  TextView titleView;
  CardInfo cardInfo;
  GuanlianLayout guanlian_layout;

  static
  {
    ELibrary.getLibrary().i1("MTc4OA==");
  }

  public void onClick(View v)
  {
    // When isOnHangYe is false, guanlian_layout may already have been cleared by an earlier click,
    // so it is checked before use.
    if (!isOnHangYe)
    {
      // A new operation starts with readCardFinish cleared.
      readCardFinish = false;

      if (guanlian_layout != null) {
        guanlian_layout.guanlianLogo.setImageResource(R.drawable.card_type_reading);
        guanlian_layout.guanlianWhat.setText("刷卡中...");
        guanlian_layout.guanlianTip.setText("");
        guanlian_layout.guanlianTip.setBackground(new ColorDrawable(-2500135));
      }
    }
    else {
      // In this state the flag is cleared and the overlay is left as it is.
      isOnHangYe = false;

      Logger.c("悬浮窗中  NB");
      Logger.e("当前ThreadPoolSize : " + Executers.delegateThreadPool.getPoolSize() + "   ActiveCount :" + Executers.delegateThreadPool.getActiveCount());
    }

    // An id that matches no case starts nothing, but the cleanup below still runs.
    switch (v.getId())
    {
    case R.id.query:
      menuTag = "inquire";
      myStartActivity(new Intent(this, NFCMainAccountInquiryXiuGai.class), false, 0);
      // Each case finishes the menu right after starting the chosen screen.
      finish();
      break;
    case R.id.draw:
      menuTag = "draw";
      myStartActivity(new Intent(this, NFCMainCashDraw.class), true, 1);
      finish();
      break;
    case R.id.transfer:
      menuTag = "transfer";
      myStartActivity(new Intent(this, NFCTransfer.class), true, 1);
      finish();
      break;
    case R.id.passchange:
      menuTag = "passchange";
      myStartActivity(new Intent(this, NFCPasswdchangePayPSW.class), false, 0);
      finish();
      break;
    case R.id.payment:
      menuTag = "payment";
      myStartActivity(new Intent(this, NFCPayment.class), true, 1);
      finish();
      break;
    case R.id.ecashcharge:
      menuTag = "ecashcharge";
      myStartActivity(new Intent(this, NFCECashChargeXiuGai.class), true, 1);
      finish();
      break;
    case R.id.creditcardcash:
      menuTag = "creditcardcash";
      myStartActivity(new Intent(this, NFCCreditCardCash.class), true, 1);
      finish();
      break;
    case R.id.creditcardcheck:
      menuTag = "creditcardcheck";
      myStartActivity(new Intent(this, CreditNFCMainAccountInquiryXiuGai.class), true, 1);
      finish();
      break;
    case R.id.edunotesstore:
      menuTag = "edunotesstore";
      myStartActivity(new Intent(this, NFCEleNotesStore.class), true, 1);
      finish();
      break;
    case R.id.edunotesdraw:
      menuTag = "edunotesdraw";
      myStartActivity(new Intent(this, NFCEleNotesDraw.class), true, 1);
      finish();
      break;
    case R.id.edunotesinquire:
      menuTag = "edunotesinquire";
      myStartActivity(new Intent(this, NFCEleNotesInquiry.class), true, 1);
      finish();
    }

    // Removing the overlay and nulling the reference means onDestroy does not try to remove it a
    // second time.
    if (guanlian_layout != null)
    {
      if (guanlian_layout.c_wm != null) {
        guanlian_layout.c_wm.removeView(guanlian_layout.getRootView());
        guanlian_layout.getRootView().setVisibility(View.GONE);
        guanlian_layout.c_wm = null;
      }
      guanlian_layout = null;
    }

    cardInfo = null;
    // info is static, so clearing it also drops the card that other screens could see.
    info = null;
  }

  protected void onResume()
  {
    super.onResume();
  }

  // 没选操作就离开菜单时，关联悬浮窗随菜单移除
  protected void onDestroy()
  {
    // Only an overlay that is still attached is removed; onClick sets guanlian_layout to null
    // after removing its own.
    if (guanlian_layout != null && guanlian_layout.c_wm != null) {
      guanlian_layout.c_wm.removeView(guanlian_layout);
    }
    super.onDestroy();
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    Logger.e("NFCMenu on create()");

    super.onCreate(savedInstanceState);
    setContentView(R.layout.menu);
    getWindow().setFeatureInt(7, 2131361831);
    TextView titleView = (TextView)findViewById(R.id.title);
    titleView.setText(R.string.title_nfc_menu);
    // The title text is set but not displayed.
    titleView.setVisibility(View.GONE);

    findViewById(R.id.edunotesstore).setOnClickListener(this);
    findViewById(R.id.edunotesdraw).setOnClickListener(this);
    findViewById(R.id.edunotesinquire).setOnClickListener(this);
    findViewById(R.id.query).setOnClickListener(this);
    findViewById(R.id.draw).setOnClickListener(this);
    findViewById(R.id.transfer).setOnClickListener(this);
    findViewById(R.id.payment).setOnClickListener(this);
    findViewById(R.id.ecashcharge).setOnClickListener(this);
    findViewById(R.id.passchange).setOnClickListener(this);
    findViewById(R.id.creditcardcash).setOnClickListener(this);
    findViewById(R.id.creditcardcheck).setOnClickListener(this);

    // 关联悬浮窗：选了操作时显示刷卡状态，菜单结束时移除（不挡菜单的点击）
    if (!isOnHangYe) {
      guanlian_layout = new GuanlianLayout(this);
      guanlian_layout.c_wm = getWindowManager();
      // The overlay is a wrap-content application window that is neither focusable nor
      // touch-modal, so touches outside it still reach the menu.
      guanlian_layout.c_wm.addView(guanlian_layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
          WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
          WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT));
    }

    Logger.c("isbackground = " + isApplicationBroughtToBackground(getApplicationContext()));
    if (isdialogshowing) {
      showNFCdialog("随芯用提示您", "存在悬浮窗", "取消");
    }
  }
}
