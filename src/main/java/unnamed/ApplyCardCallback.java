package unnamed;

import com.edog.ELibrary;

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
    public void onComplete() {}
}
