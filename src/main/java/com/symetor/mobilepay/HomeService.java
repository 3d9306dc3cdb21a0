/*
 * A bound service that, while bound, watches the system-dialog-close broadcast and sets
 * BaseActivity.isBehind when the reason is the home key. onBind registers the receiver; onUnbind
 * and onDestroy unregister it. The null check on homeReceiver prevents double registration and
 * double unregistration.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.edog.ELibrary;
import android.content.BroadcastReceiver;
import android.content.Context;

public class HomeService
  extends android.app.Service
{
  private HomeService.HomeReceiver homeReceiver;
  private final IBinder binder = new HomeServiceBinder(this);
  
  static
  {
    ELibrary.getLibrary().i1("MTMzMQ==");
  }
  
  @Override
  public IBinder onBind(Intent paramIntent)
  {
    registerHomeReceiver();
    return this.binder;
  }
  
  @Override
  public void onDestroy()
  {
    unregisterHomeReceiver();
    super.onDestroy();
  }
  
  /**
   * 监听按下Home键（系统关闭对话框的广播）
   */
  public void registerHomeReceiver()
  {
    // Skips registering again if a receiver is already in place.
    if (this.homeReceiver == null)
    {
      this.homeReceiver = new HomeService.HomeReceiver(this);
      registerReceiver(this.homeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
  }
  
  private void unregisterHomeReceiver()
  {
    if (this.homeReceiver != null)
    {
      unregisterReceiver(this.homeReceiver);
      // Cleared so the later onDestroy call does not unregister a receiver twice, which Android
      // rejects with IllegalArgumentException.
      this.homeReceiver = null;
    }
  }
  
  @Override
  public boolean onUnbind(Intent paramIntent)
  {
    unregisterHomeReceiver();
    // Returning false means the system will not call onRebind.
    return false;
  }

    /**
     * Holds a reference to its service, but onReceive only touches a static flag.
     */
    public static class HomeReceiver
      extends BroadcastReceiver
    {
      final HomeService service;
      final String reasonKey = "reason";
      final String homeKeyValue = "homekey";
  
      static
      {
        ELibrary.getLibrary().i1("MTMzMA==");
      }
  
      public HomeReceiver(HomeService paramHomeService)
      {
        this.service = paramHomeService;
      }
  
      @Override
      public void onReceive(Context paramContext, Intent paramIntent)
      {
        // 按了Home键：程序退到后台
        if (homeKeyValue.equals(paramIntent.getStringExtra(reasonKey)))
        {
          // A static flag shared by every activity; it is set only for the "homekey" reason, never
          // for other dialog-close reasons.
          BaseActivity.isBehind = true;
        }
      }
    }
}
