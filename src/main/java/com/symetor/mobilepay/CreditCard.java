package com.symetor.mobilepay;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.mobilepay.ui.common.PopupwindowWithAuthor;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.TransferContact;
import unnamed.TransferContactStore;

public class CreditCard
  extends BaseActivity
{
  String cardNumber;
  CardInfo cardInfo;
  Keyboard keyboard;
  EditText inputField;
  PopupwindowWithAuthor popupWindow;
  String expiryDate;
  String phoneNumber;
  ArrayList<String> history = new ArrayList<>();
  /**
   * Refers to the shared static map itself, so changes made through it are seen by every holder.
   */
  HashMap<String, TransferContact> bankMap = TransferContactStore.contacts;
  /**
   * Created when the activity is constructed and keeps a reference to it.
   */
  Handler handler = new CreditCardHandler(this);
  
  static
  {
    // Runs once when the class is first loaded.
    ELibrary.getLibrary().i1("MTMyNg==");
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
  }
  
  @Override
  protected void onPause() {
      super.onPause();
  }
  
  @Override
  protected void onDestroy() {
      super.onDestroy();
  }
}
