/*
 * Button listener for the no-NFC notice the fragment shows; its handler is empty, so the click
 * runs no code of its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.edog.ELibrary;

class NoNfcDialogListener implements DialogInterface.OnClickListener {
    final CardHomeFragment owner;
    
    static {
        ELibrary.getLibrary().i1("Mjk5MA==");
    }
    
    NoNfcDialogListener(CardHomeFragment fragment) {
        super();
        owner = fragment;
    }
     
    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
