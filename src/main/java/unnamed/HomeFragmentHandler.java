/*
 * Handler that receives LocationReceiver's messages on the fragment's thread and stores the city
 * of each BDLocation in GlobalInfo.city; messages whose object is not a BDLocation, null included,
 * are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.edog.ELibrary;

class HomeFragmentHandler extends Handler {
    final CardHomeFragment owner;
    
    static {
        ELibrary.getLibrary().i1("Mjk4Ng==");
    }
    
    HomeFragmentHandler(CardHomeFragment fragment) {
        super();
        owner = fragment;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // 定位所在城市
        if (msg.obj instanceof BDLocation) {
            GlobalInfo.city = ((BDLocation) msg.obj).getCity();
        }
    }
}
