/*
 * AccessCallback for the charge entry when the SD-card list flag reads false: on completion it
 * first issues the card record command through showCardPicker, then opens ChongZhiXiuGai from the
 * owning fragment.
 */
package unnamed;

import android.content.Intent;

import com.edog.ELibrary;
import com.symetor.mobilepay.ChongZhiXiuGai;

class ChargeCardCallback implements AccessCallback {
    final CardHomeFragment owner;
    
    static {
        ELibrary.getLibrary().i1("Mjk5NA==");
    }
    
    ChargeCardCallback(CardHomeFragment cardHomeFragment) {
        super();
        owner = cardHomeFragment;
    }
     
    @Override
    public void onComplete()
	{
        // 先刷新卡列表，再去圈存
        owner.showCardPicker();
        Intent intent = new Intent(owner.getActivity(), ChongZhiXiuGai.class);
        intent.putExtra("intentTag", "intentContent");
        owner.startActivity(intent);
	}
}
