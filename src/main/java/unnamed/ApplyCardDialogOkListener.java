/*
 * Positive button of the prompt the apply entry shows when no HCE debit card is held; clicking it
 * opens ApplyNewCardHCEActivity straight from the owning fragment, without passing through
 * AccessChecker.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.Activity.ApplyNewCardHCEActivity;

class ApplyCardDialogOkListener implements DialogInterface.OnClickListener {
    final CardHomeFragment owner;
    
    static {
        ELibrary.getLibrary().i1("Mjk4Nw==");
    }
    
    ApplyCardDialogOkListener(CardHomeFragment cardHomeFragment) {
        super();
        owner = cardHomeFragment;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 马上申请云闪付卡
        Intent intent = new Intent(owner.getActivity(), ApplyNewCardHCEActivity.class);
        intent.putExtra("intentTag", "intentContent");
        owner.startActivity(intent);
    }
}
