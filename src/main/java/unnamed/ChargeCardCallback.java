package unnamed;

import com.edog.ELibrary;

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
	}
}
