/*
 * Cancel button of the failed-withdrawal dialog. It gives up by finishing the ErWeiMa_xiugai
 * screen, reached through the handler's xiugaiScreen field, rather than only dismissing the
 * dialog.
 */
package com.symetor.mobilepay.erweima;

import android.content.DialogInterface;

import com.edog.ELibrary;

	class ErWeiMaXiuGaiSecondHandlerDialogCancelListener implements DialogInterface.OnClickListener{
		
		static {
			ELibrary.getLibrary().i1("MTU1NQ==");
		}
		final ErWeiMaXiuGaiSecondHandler handler;
		
		ErWeiMaXiuGaiSecondHandlerDialogCancelListener(ErWeiMaXiuGaiSecondHandler handlerx) {this.handler = handlerx;}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			ELibrary.getLibrary().i0(this, 0, new Object[]{Integer.valueOf(which)});
			// 放弃取款
			handler.xiugaiScreen.finish();
		}
	};
