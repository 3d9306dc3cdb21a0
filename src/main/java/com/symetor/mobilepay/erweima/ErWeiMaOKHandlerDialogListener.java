/*
 * Positive button of the expired-code dialog. It reaches the screen through the handler's okScreen
 * field and finishes it, closing the screen the dialog belongs to.
 */
package com.symetor.mobilepay.erweima;

import android.content.DialogInterface;

import com.edog.ELibrary;

	class ErWeiMaOKHandlerDialogListener implements DialogInterface.OnClickListener{
		
		static {
			ELibrary.getLibrary().i1("MTU0MQ==");
		}
		final ErWeiMaOKHandler handler;
		
		ErWeiMaOKHandlerDialogListener(ErWeiMaOKHandler handlerx) {this.handler = handlerx;}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			ELibrary.getLibrary().i0(this, 0, new Object[]{Integer.valueOf(which)});
			// 二维码已失效：退出
			handler.okScreen.finish();
		}
    };
