package unnamed;

import com.edog.ELibrary;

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
    }
}
