package unnamed;

import com.edog.ELibrary;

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
    }
}
