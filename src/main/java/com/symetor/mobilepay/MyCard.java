package com.symetor.mobilepay;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edog.ELibrary;

import java.util.ArrayList;

import unnamed.CardListAdapter;
import unnamed.CardViewEntity;

/**
 * Keeps three card lists (all, HCE and normal), each with its own ListView and adapter, plus tab
 * labels and an indicator view.
 */
public class MyCard extends BaseActivity
  implements View.OnClickListener
{
  private final int tabAll = 1;
  LinearLayout emptyLayout;
  /**
   * Both ids start as empty strings rather than null.
   */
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

  private Handler cardHandler = new MyCardHandler(this);

  static
  {
    // The static block runs once, when the class is first loaded.
    ELibrary.getLibrary().i1("MTMzNw==");
  }

  private String getCardTitle()
  {
    // Returns null, so any caller has to cope with a null title.
    return null;
  }

  private String getSelectedCardNo()
  {
    // Returns null, so any caller has to cope with a null card number.
    return null;
  }

  private void initTabs()
  {
  }

  private void initViews()
  {
  }

  private void refreshCards()
  {
  }

  private void showCardList(ArrayList<CardViewEntity> paramArrayList)
  {
  }

  public void onClick(View paramView)
  {
  }

  public void onWindowFocusChanged(boolean hasFocus)
  {
  }

  protected void onCreate(Bundle paramBundle)
  {
  }

  protected void onDestroy()
  {
  }

  protected void onResume()
  {
  }
}
