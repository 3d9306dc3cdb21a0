/*
 * AccessCallback for the card title entry: once AccessChecker completes it opens
 * CreditNFCMainAccountInquiryXiuGai from the owning fragment, with the same intentTag extra as the
 * fragment's other launches.
 */
package unnamed;

import android.content.Intent;

import com.edog.ELibrary;
import com.symetor.nfc_activity.CreditNFCMainAccountInquiryXiuGai;

class OpenCreditCardCallback implements AccessCallback {
    final CardHomeFragment owner;
    
    static {
        ELibrary.getLibrary().i1("Mjk5Ng==");
    }
    
    OpenCreditCardCallback(CardHomeFragment fragment) {
        super();
        owner = fragment;
    }
     
    @Override
    public void onComplete() {
        // 信用卡账户查询
        Intent intent = new Intent(owner.getActivity(), CreditNFCMainAccountInquiryXiuGai.class);
        intent.putExtra("intentTag", "intentContent");
        owner.startActivity(intent);
    }
}
