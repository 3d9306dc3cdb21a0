package com.symetor.mobilepay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.edog.ELibrary;

public class HomeService$HomeReceiver
  extends BroadcastReceiver
{
  /**
   * Fixed at construction; the receiver keeps the service it was made for.
   */
  final HomeService service;
  final String reasonKey = "reason";
  final String homeKeyValue = "homekey";
  
  static
  {
    // Runs once when the class is first loaded.
    ELibrary.getLibrary().i1("MTMzMA==");
  }
  
  public HomeService$HomeReceiver(HomeService paramHomeService)
  {
    this.service = paramHomeService;
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent) {}
}
