/*
 * Location listener registered in initLocation; each result is wrapped in a what-0 message for the
 * fragment's handler, so GlobalInfo.city is written on the handler's thread, not the listener's.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.edog.ELibrary;

public class LocationReceiver implements BDLocationListener {
    final CardHomeFragment owner;
    
    static {
        ELibrary.getLibrary().i1("Mjk5OA==");
    }
    
    public LocationReceiver(CardHomeFragment fragment) {
        super();
        owner = fragment;
    }
     
    @Override
    public void onReceiveLocation(BDLocation location) {
        // 定位结果交给首页的handler
        owner.handler.obtainMessage(0, location).sendToTarget();
    }
}
