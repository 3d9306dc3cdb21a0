package com.symetor.mobilepay;

import android.content.Intent;
import android.os.IBinder;

import com.edog.ELibrary;
import android.content.BroadcastReceiver;
import android.content.Context;

public class HomeService
  extends android.app.Service
{
  private HomeService.HomeReceiver homeReceiver;
  /**
   * Created once for each service instance and holds a reference to the service.
   */
  private final IBinder binder = new HomeServiceBinder(this);
  
  static
  {
    // Runs once when the class is first loaded.
    ELibrary.getLibrary().i1("MTMzMQ==");
  }
  
  @Override
  public IBinder onBind(Intent paramIntent)
  {
    return null;
  }
  
  @Override
  public void onDestroy() {}
  
  public void registerHomeReceiver() {}
  
  @Override
  public boolean onUnbind(Intent paramIntent)
  {
    return false;
  }

    public static class HomeReceiver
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
  
      public HomeReceiver(HomeService paramHomeService)
      {
        this.service = paramHomeService;
      }
  
      @Override
      public void onReceive(Context paramContext, Intent paramIntent) {}
    }
}
