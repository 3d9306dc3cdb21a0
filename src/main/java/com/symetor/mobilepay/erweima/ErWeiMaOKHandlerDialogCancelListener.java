/*
 * Negative button of the expired-code dialog. It only dismisses the dialog and leaves the
 * ErWeiMaOK screen open with its count already at 0.
 */
package com.symetor.mobilepay.erweima;

import android.content.DialogInterface;

import com.edog.ELibrary;

	class ErWeiMaOKHandlerDialogCancelListener implements DialogInterface.OnClickListener{
		
		static {
			ELibrary.getLibrary().i1("MTU0Mg==");
		}
		final ErWeiMaOKHandler handler;
		
		ErWeiMaOKHandlerDialogCancelListener(ErWeiMaOKHandler handlerx) {this.handler = handlerx;}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			ELibrary.getLibrary().i0(this, 0, new Object[]{Integer.valueOf(which)});
			dialog.dismiss();
		}
	};
