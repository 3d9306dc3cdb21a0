package unnamed;

import com.edog.ELibrary;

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
    }
}
