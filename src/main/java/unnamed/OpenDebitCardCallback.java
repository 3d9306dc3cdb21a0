/*
 * AccessCallback for the debit card entry: once AccessChecker completes it opens
 * DebitNFCMainAccountInquiryXiuGai from the owning fragment, with the same intentTag extra as the
 * fragment's other launches.
 */
package unnamed;

import android.content.Intent;

import com.edog.ELibrary;
import com.symetor.nfc_activity.DebitNFCMainAccountInquiryXiuGai;

class OpenDebitCardCallback implements AccessCallback {
    final CardHomeFragment owner;
    
    static {
        ELibrary.getLibrary().i1("Mjk5NQ==");
    }
    
    OpenDebitCardCallback(CardHomeFragment fragment) {
        super();
        owner = fragment;
    }
     
    @Override
    public void onComplete() {
        // 借记卡账户查询
        Intent intent = new Intent(owner.getActivity(), DebitNFCMainAccountInquiryXiuGai.class);
        intent.putExtra("intentTag", "intentContent");
        owner.startActivity(intent);
    }
}
