/*
 * AccessCallback for the consume entry: once AccessChecker completes it starts CurrentPayActivity
 * from the owning fragment, which has already refused the click when NFC is known to be missing.
 */
package unnamed;

import android.content.Intent;

import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.Activity.CurrentPayActivity;

class OpenCardListCallback implements AccessCallback {
    final CardHomeFragment owner;
    
    static {
        ELibrary.getLibrary().i1("Mjk5Nw==");
    }
    
    OpenCardListCallback(CardHomeFragment fragment) {
        super();
        owner = fragment;
    }
     
    @Override
    public void onComplete() {
        // 用云闪付卡消费
        Intent intent = new Intent(owner.getActivity(), CurrentPayActivity.class);
        intent.putExtra("intentTag", "intentContent");
        owner.startActivity(intent);
    }
}
