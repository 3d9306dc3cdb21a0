/*
 * AccessCallback used by the apply entry once a debit card is held: when AccessChecker completes
 * it starts ApplyNewCardHCEActivity from the owning fragment with the usual intentTag extra.
 */
package unnamed;

import android.content.Intent;

import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.Activity.ApplyNewCardHCEActivity;

class ApplyCardCallback implements AccessCallback {
    final CardHomeFragment owner;
    
    static {
        ELibrary.getLibrary().i1("Mjk4OQ==");
    }
    
    ApplyCardCallback(CardHomeFragment cardHomeFragment) {
        super();
        owner = cardHomeFragment;
    }
     
    @Override
    public void onComplete() {
        // 申领云闪付卡
        Intent intent = new Intent(owner.getActivity(), ApplyNewCardHCEActivity.class);
        intent.putExtra("intentTag", "intentContent");
        owner.startActivity(intent);
    }
}
