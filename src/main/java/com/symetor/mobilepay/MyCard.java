/*
 * Card list screen with three tabs: all cards, HCE cards and bank cards. Each onResume rebuilds
 * the lists in refreshCards, taking HCE cards from HCECardModel and bank cards from
 * TransferContactStore.normalCardList. It marks the default card in each, sorts all three lists
 * with MyCardComparator, binds fresh adapters and shows the All tab. Tab clicks call showCardList,
 * which picks the visible list by reference. The add button opens a new-card screen chosen by
 * whether an SD card connection is listed.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.Activity.ApplyNewCardHCEActivity;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.util.PreferenceUtils;
import com.symetor.hce.YunpayHBFactory;
import com.symetor.hce.card.MobileCard;
import com.symetor.request.BTCCMWApplication;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.CardListAdapter;
import unnamed.CardViewEntity;
import unnamed.Command;
import unnamed.CommandFactory;
import unnamed.ConnectionLabels;
import unnamed.GlobalInfo;
import unnamed.SdConnection;
import unnamed.TransferContact;
import unnamed.TransferContactStore;

public class MyCard extends BaseActivity
  implements View.OnClickListener
{
  private final int tabAll = 1;
  LinearLayout emptyLayout;
  private String pendingCardNo = "";
  TextView titleText;
  private Button addButton;
  private ArrayList<CardViewEntity> allCards;
  private ListView allCardList;
  private CardListAdapter allCardAdapter;
  private LinearLayout hceLayout;
  private ArrayList<CardViewEntity> hceCards;
  private ListView hceCardList;
  private CardListAdapter hceCardAdapter;
  TextView hceTab;
  private TextView hceTabText;
  private LinearLayout normalLayout;
  private ArrayList<CardViewEntity> normalCards;
  private ListView normalCardList;
  private CardListAdapter normalCardAdapter;
  TextView normalTab;
  private TextView normalTabText;
  String selectedCardId = "";
  private View tabIndicator;

  /**
   * Bound to this activity; its queue is cleared in onDestroy.
   */
  private Handler cardHandler = new MyCardHandler(this);

  static
  {
    ELibrary.getLibrary().i1("MTMzNw==");
  }

  private String getCardTitle()
  {
    return null;
  }

  private String getSelectedCardNo()
  {
    // 默认支付卡的卡号，没有时为空串
    MobileCard card = YunpayHBFactory.getInstance().getDefaultPayCard();
    // HCE entries are compared with this DPAN; when there is no default card it is the empty
    // string.
    return card == null ? "" : card.getDpan();
  }

  private void initTabs()
  {
    titleText.setText("全部");
    hceTab.setText("云闪付卡");
    normalTab.setText("银行卡");
    titleText.setOnClickListener(this);
    hceTab.setOnClickListener(this);
    normalTab.setOnClickListener(this);
  }

  private void initViews()
  {
    initTitleAndBottom();
    title.setText("我的卡片");
    emptyLayout = (LinearLayout) findViewById(R.id.mycard_empty);
    titleText = (TextView) findViewById(R.id.mycard_tab_all);
    addButton = (Button) findViewById(R.id.mycard_add);
    allCardList = (ListView) findViewById(R.id.mycard_all_list);
    hceLayout = (LinearLayout) findViewById(R.id.mycard_hce_layout);
    hceCardList = (ListView) findViewById(R.id.mycard_hce_list);
    hceTab = (TextView) findViewById(R.id.mycard_tab_hce);
    hceTabText = (TextView) findViewById(R.id.mycard_hce_count);
    normalLayout = (LinearLayout) findViewById(R.id.mycard_normal_layout);
    normalCardList = (ListView) findViewById(R.id.mycard_normal_list);
    normalTab = (TextView) findViewById(R.id.mycard_tab_normal);
    normalTabText = (TextView) findViewById(R.id.mycard_normal_count);
    tabIndicator = findViewById(R.id.mycard_tab_indicator);
    addButton.setOnClickListener(this);
    // One listener serves all three lists.
    MyCardItemClickListener itemListener = new MyCardItemClickListener(this);
    allCardList.setOnItemClickListener(itemListener);
    hceCardList.setOnItemClickListener(itemListener);
    normalCardList.setOnItemClickListener(itemListener);
  }

  /**
   * 云闪付卡取自HCE卡库，银行卡取自普通卡列表；默认卡排在前面
   */
  private void refreshCards()
  {
    // 卡列表未读或已过时：从卡设备重新读取
    if (!"sucess".equals(TransferContactStore.contactFlag)) {
      // contactFlag is compared with the literal "sucess". Any other value, null included, issues
      // the read command built from MobilePay.cardRecord.
      SdConnection.processCommand(this, (Command) CommandFactory.create(MobilePay.cardRecord));
    }
    selectedCardId = getSelectedCardNo();
    // The selected bank card number is read from preferences under GlobalInfo.prefKey and defaults
    // to empty.
    String selectedNormal = PreferenceUtils.getPrefString(this, GlobalInfo.prefKey, "");
    hceCards = new ArrayList<CardViewEntity>();
    for (HCECardModel model : HCECardModel.getAllCardList(this)) {
      CardViewEntity entity = new CardViewEntity();
      entity.setCardNo(model.CARDNO_5A);
      entity.setNickname(model.Acc_NickName);
      // Selected is 1 when the card number equals the default card's DPAN, and 0 otherwise.
      entity.setSelected(selectedCardId.equals(model.CARDNO_5A) ? 1 : 0);
      hceCards.add(entity);
    }
    normalCards = new ArrayList<CardViewEntity>();
    for (TransferContact contact : TransferContactStore.normalCardList) {
      CardViewEntity entity = new CardViewEntity();
      entity.setCardNo(contact.cardNo);
      entity.setNickname(contact.cardName);
      // Marks the entry as a bank card taken from the normal card list.
      entity.setFromCards(true);
      // Spaces are stripped before comparing, so "1234 5678" matches a saved "12345678".
      entity.setSelected(contact.cardNo.replaceAll(" ", "").equals(selectedNormal) ? 1 : 0);
      normalCards.add(entity);
    }
    // allCards is filled before sorting and holds the same entity objects as the two tab lists.
    // Each of the three lists is then sorted on its own.
    allCards = new ArrayList<CardViewEntity>(hceCards);
    allCards.addAll(normalCards);
    MyCardComparator comparator = new MyCardComparator(this);
    Collections.sort(hceCards, comparator);
    Collections.sort(normalCards, comparator);
    Collections.sort(allCards, comparator);
    // New adapters replace the old ones on every refresh.
    allCardAdapter = new CardListAdapter(this, allCards);
    allCardList.setAdapter(allCardAdapter);
    hceCardAdapter = new CardListAdapter(this, hceCards);
    hceCardList.setAdapter(hceCardAdapter);
    normalCardAdapter = new CardListAdapter(this, normalCards);
    normalCardList.setAdapter(normalCardAdapter);
    hceTabText.setText("共" + hceCards.size() + "张");
    normalTabText.setText("共" + normalCards.size() + "张");
  }

  /**
   * 显示一个标签页的卡片列表，没有卡时显示空页面
   */
  private void showCardList(ArrayList<CardViewEntity> paramArrayList)
  {
    // Lists are matched by reference, so only the fields from the latest refresh select a tab.
    // emptyLayout shows whenever the chosen list is empty.
    allCardList.setVisibility(paramArrayList == allCards ? View.VISIBLE : View.GONE);
    hceLayout.setVisibility(paramArrayList == hceCards ? View.VISIBLE : View.GONE);
    normalLayout.setVisibility(paramArrayList == normalCards ? View.VISIBLE : View.GONE);
    emptyLayout.setVisibility(paramArrayList.isEmpty() ? View.VISIBLE : View.GONE);
    // 指示条移到选中的标签下
    View tab = paramArrayList == hceCards ? hceTab : paramArrayList == normalCards ? normalTab : titleText;
    tabIndicator.setX(tab.getX());
  }

  public void onClick(View paramView)
  {
    if (paramView == addButton) {
      // 有SD卡时申请SD卡上的新卡，否则申领云闪付卡
      if (BTCCMWApplication.typeList.contains(ConnectionLabels.sdCardLabel)) {
        myStartActvity(new Intent(this, ApplyNewCardSDActivity.class).putExtra("intentTag", "intentContent"), false, 0);
      } else {
        myStartActvity(new Intent(this, ApplyNewCardHCEActivity.class), false, 0);
      }
    } else if (paramView == hceTab) {
      showCardList(hceCards);
    } else if (paramView == normalTab) {
      showCardList(normalCards);
    } else if (paramView == titleText) {
      showCardList(allCards);
    }
  }

  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    // 指示条与标签同宽
    if (hasFocus) {
      // Widths are known only after layout, so the indicator takes the HCE tab's width once the
      // window has focus.
      tabIndicator.getLayoutParams().width = hceTab.getWidth();
      tabIndicator.requestLayout();
    }
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.mycard);
    initViews();
    initTabs();
  }

  protected void onDestroy()
  {
    super.onDestroy();
    // Queued messages are dropped so none are handled after destruction.
    cardHandler.removeCallbacksAndMessages(null);
  }

  protected void onResume()
  {
    super.onResume();
    // The lists are rebuilt on every resume, and the view returns to the All tab.
    refreshCards();
    showCardList(allCards);
  }
}
