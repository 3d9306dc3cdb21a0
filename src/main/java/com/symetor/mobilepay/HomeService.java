package com.symetor.mobilepay;

import android.content.Intent;
import android.os.IBinder;

import com.edog.ELibrary;

public class HomeService
  extends android.app.Service
{
  private HomeService$HomeReceiver homeReceiver;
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
}
