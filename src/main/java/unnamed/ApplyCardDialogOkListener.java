package unnamed;

import android.content.DialogInterface;

import com.edog.ELibrary;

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
    }
}
