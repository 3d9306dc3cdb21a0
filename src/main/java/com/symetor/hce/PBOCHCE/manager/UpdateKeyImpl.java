/*
 * Static entry points that create a fresh UpdateKey for each call, so every request keeps its own
 * card, context and callback while others are still pending.
 */
package com.symetor.hce.PBOCHCE.manager;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean;
import com.edog.ELibrary;

/**
 * 更新密钥的业务逻辑处理类
 */
public class UpdateKeyImpl {
	public static void updateKey(String cardNum, CallbackAggregation.UpdateKeyCallback callback){
		new UpdateKey().updateKey(cardNum, callback);
	}
	/**
	 * 密钥更新
	 */
	public static void updateKeyNew(ShouldUpdateDapnBean bean, CallbackAggregation.UpdateKeyCallback callback){
		new UpdateKey().updateKeyNew(bean, callback);
	}
	static{ELibrary.getLibrary().i1("MTE3Ng==");}
}
