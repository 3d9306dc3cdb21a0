/*
 * Stores per-card payment keys (LUKs) in the QR_LIGHT_KEY_LIST table of an SQLCipher database and
 * turns the first usable key of a card into a numeric payment code. insertKey replaces all stored
 * keys of each card it is given, getLukByCardNo picks the earliest inserted key that is unexpired
 * and used fewer than ten times, and setKeyUsageCountAddOne spends one use of that same key. The
 * nested Util shows the code as a QR bitmap or sends it through PaymentHelper as a light payment.
 * Util keeps the context, card and callback of the last light payment in static fields until the
 * result returns through LightPayListenerImpl and LightPayHandler.
 */
package com.symetor.hce.PBOCHCE.db;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean;
import com.symetor.hce.PBOCHCE.util.MyLog;
import com.symetor.hce.impl.YunpayHBImpl;
import com.edog.ELibrary;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.calbenor.util.PaymentHelper;
import com.calbenor.util.ResultCallback;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

import net.sqlcipher.Cursor;

/**
 *Description: 数字产品的密钥数据
 */
public class QR_LIGHTKeyModel {
	static {
		ELibrary.getLibrary().i1("MTE1OQ==");
	}
	/*
	 * 应用主帐号（PAN）
	 */
	public String CARD_NO;

	/** 卡片有效期 */
	public String EX_DATE;

	/*
	 * 应用交易计数器(Application Transaction Counter,ATC)
	 */
	public String ATC;

	/** LUK 密钥 */ 
	public byte[] LUK;
	
	/** 离散因子的字符串 */
	public String LUK_DISPERSION;

	/** 混淆后的LUK索引 扫码支付时使用 */
	public String LUK_INDEX;

	/** 数据库记录的主键 */
	public long _id;

	/** 这个Dpan已经使用卡片支付的次数 */
	public int USAGE_COUNT = -1;

	/**
	 * Every query and update in this class names this table, except deleteAllKeyByCardNo, which
	 * passes the same name as a literal.
	 */
	private static final String TABLE_NAME = "QR_LIGHT_KEY_LIST";
	/** 一个密钥可支付的次数 */
	private static final int MAX_USAGE_COUNT = 10;

	/**
	 * Maps every column except _id, so SQLite assigns the key on insert; a negative USAGE_COUNT,
	 * such as the default -1 of a new model, is stored as 0.
	 */
	private static final ContentValues getContentValuesByQR_LIGHTModel(
			QR_LIGHTKeyModel luk) {
		ContentValues values = new ContentValues();
		values.put("CARD_NO", luk.CARD_NO);
		values.put("EX_DATE", luk.EX_DATE);
		values.put("ATC", luk.ATC);
		values.put("LUK", luk.LUK);
		values.put("LUK_DISPERSION", luk.LUK_DISPERSION);
		values.put("LUK_INDEX", luk.LUK_INDEX);
		values.put("USAGE_COUNT", Math.max(luk.USAGE_COUNT, 0));
		return values;
	}

	/**
	 * Reads the row at the cursor's current position, so the caller must already have moved the
	 * cursor onto a row.
	 */
	private static final QR_LIGHTKeyModel readQR_LIGHTModelFromCursor(
			Cursor cursor) {
		QR_LIGHTKeyModel model = new QR_LIGHTKeyModel();
		model._id = cursor.getLong(cursor.getColumnIndex("_id"));
		model.CARD_NO = cursor.getString(cursor.getColumnIndex("CARD_NO"));
		model.EX_DATE = cursor.getString(cursor.getColumnIndex("EX_DATE"));
		model.ATC = cursor.getString(cursor.getColumnIndex("ATC"));
		model.LUK = cursor.getBlob(cursor.getColumnIndex("LUK"));
		model.LUK_DISPERSION = cursor.getString(cursor.getColumnIndex("LUK_DISPERSION"));
		model.LUK_INDEX = cursor.getString(cursor.getColumnIndex("LUK_INDEX"));
		model.USAGE_COUNT = cursor.getInt(cursor.getColumnIndex("USAGE_COUNT"));
		return model;
	}

	/**
	 * 
	 * 需求描述: LUK 的加解密转换
	 * 
	 */
	private static final byte[] encodeDecodeLukString(byte[] lukOnlyAZstr) {
		return null;
	}

	/**
	 * 实现数据的首次保存，或者是更新保存，更新保存则是删除以前的密钥，报错新值值
	 * @param list 更新密钥信息
	 * @return true更新成功
	 */
	public static final boolean insertKey(Context ctx, List<QR_LIGHTKeyModel> list) {
		// All old keys of every card in the list are deleted before any insert, so two new keys
		// for the same card in one list both survive instead of the second pass wiping the first.
		for (QR_LIGHTKeyModel luk : list) {
			deleteAllKeyByCardNo(ctx, luk.CARD_NO);
		}
		boolean ok = true;
		for (QR_LIGHTKeyModel luk : list) {
			JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
			// Each insert opens and closes its own connection; insert returns -1 on failure, and
			// the &= keeps inserting the remaining keys while the result turns false.
			ok &= dbOpenCloseHelper.openDB(ctx).insert(TABLE_NAME, null, getContentValuesByQR_LIGHTModel(luk)) != -1;
			dbOpenCloseHelper.closeDB();
		}
		return ok;
	} /** 实现数据的首次保存，或者是更新保存，更新保存则是删除以前的密钥，报错新值值 */
	/**
	 * Goes through the list version, so it too deletes every existing key of this card first.
	 */
	public static final boolean insertKey(Context ctx, QR_LIGHTKeyModel luk) {
		return insertKey(ctx, java.util.Collections.singletonList(luk));
	}
	/**
	 * 删除当前卡片下所有LUK
	 * @param card_no 卡号
	 * @return true成功
	 */
	public static final boolean deleteAllKeyByCardNo(Context ctx, String card_no) {
		// Only rows whose CARD_NO equals card_no are removed; keys of other cards are untouched.
		return JHDBManager.delete(ctx, "QR_LIGHT_KEY_LIST", "CARD_NO", card_no);
	}

	/**
	 * 设置某一个密钥的使用次数加一
	 * @param luk_id 密钥的唯一key
	 * @return true成功
	 */
	public static final boolean setKeyUsageCountAddOne(Context ctx,long luk_id) {
		JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
		// max(USAGE_COUNT,0) counts a negative stored value from zero, e.g. -1 becomes 1, not 0;
		// the method returns true without checking that a row matched.
		dbOpenCloseHelper.openDB(ctx).execSQL("update " + TABLE_NAME
				+ " set USAGE_COUNT=max(USAGE_COUNT,0)+1 where _id=?", new Object[]{luk_id});
		dbOpenCloseHelper.closeDB();
		return true;
	}
	
	
	/**
	 * 设置这个dpan当前交易密钥的使用次数加一
	 * @param dpan 卡号
	 * @return true成功
	 */
	public static final boolean setKeyUsageCountAddOne(Context ctx,String dpan) {
		// Raises the count of the key getLukByCardNo selects now, the same one
		// generateSerialNumber would use; returns false when the card has no usable key.
		QR_LIGHTKeyModel luk = getLukByCardNo(ctx, dpan, null);
		return luk != null && setKeyUsageCountAddOne(ctx, luk._id);
	}
	/**
	 * 判定这个dpan下面是否有可用的LUK
	 * @param card_no 卡号
	 * @return true 可用
	 */
	public static final boolean isHasAvilibleLuk(Context ctx, String card_no) {
		return getLukByCardNo(ctx, card_no, null) != null;
	}

	/**
	 * 获取这个dpan下面可用的luk
	 * 
	 * @param card_no
	 * @return
	 */
	public static final QR_LIGHTKeyModel getLukByCardNo(Context ctx,
			String card_no, String qr_lux_index) {
		// 未过期(EX_DATE为yyMMddHH)且未用满次数；给出索引时取该索引的密钥
		String now = new java.text.SimpleDateFormat("yyMMddHH", java.util.Locale.US).format(new java.util.Date());
		QR_LIGHTKeyModel luk = null;
		JHDBManager.DBOpenCloseHelper dbOpenCloseHelper = new JHDBManager.DBOpenCloseHelper();
		// EX_DATE and now are both yyMMddHH strings of equal length, so the text comparison orders
		// them by time, e.g. a key expiring at hour 12 is still usable at hour 08 of the same day;
		// a key with 10 uses is skipped, and order by _id with limit 1 returns the earliest
		// inserted key left.
		Cursor cursor = dbOpenCloseHelper.openDB(ctx).rawQuery("select * from " + TABLE_NAME
				+ " where CARD_NO=? and EX_DATE>? and USAGE_COUNT<" + MAX_USAGE_COUNT
				+ (qr_lux_index == null ? "" : " and LUK_INDEX=?") + " order by _id limit 1",
				qr_lux_index == null ? new String[]{card_no, now} : new String[]{card_no, now, qr_lux_index});
		// When no row qualifies the result stays null, which callers read as no usable key.
		if (cursor.moveToNext()) {
			luk = readQR_LIGHTModelFromCursor(cursor);
		}
		cursor.close();
		dbOpenCloseHelper.closeDB();
		return luk;
	}

	/**
	 * 判定这个dpan是否需要更新证书密钥
	 * 
	 * @param card_no
	 * @return
	 */
	public static final boolean isShouldUpdateKey(Context ctx, String dpan) {
		// True as soon as the card has no unexpired key with uses left; no index is passed, so any
		// such key counts.
		return !isHasAvilibleLuk(ctx, dpan);
	}

	/**
	 * 产生二维码支付的串码
	 * 
	 * @param card_no
	 * @return
	 */

	public static final String generateSerialNumber(Context context,
			String cardNo) {
		// 串码(18位数字)：6 + 混淆后的密钥索引(3) + 本次计数(4) + 日时分(6) + 以密钥算出的校验(4)
		QR_LIGHTKeyModel luk = cardNo == null ? null : getLukByCardNo(context, cardNo, null);
		// A null card or a card without a usable key yields null, which both Util callers treat as
		// failure.
		if (luk == null) {
			return null;
		}
		try {
			// actId is the key's starting ATC read as hex plus the uses already spent, e.g. ATC
			// 001F with 2 uses gives 33; only its last four decimal digits, 0033, go into the
			// code.
			int actId = Integer.parseInt(luk.ATC, 16) + Math.max(luk.USAGE_COUNT, 0);
			// One time string feeds both the MAC input and the index mixing, so the two parts of
			// the code always agree on the minute.
			String cutTime = Util.getCutTime();
			String counter = String.format(java.util.Locale.US, "%04d", actId % 10000);
			javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
			mac.init(new javax.crypto.spec.SecretKeySpec(luk.LUK, "HmacSHA256"));
			byte[] sum = mac.doFinal((cardNo + counter + cutTime).getBytes("UTF-8"));
			// The first four bytes of an HMAC-SHA256, keyed with the LUK over card number, counter
			// and time, form an int whose top bit is masked off so it is never negative; its
			// remainder by 10000 gives the four check digits.
			int check = ((sum[0] & 0x7F) << 24 | (sum[1] & 0xFF) << 16 | (sum[2] & 0xFF) << 8 | (sum[3] & 0xFF)) % 10000;
			return "6" + confusing_key_index(actId, luk.LUK_INDEX, luk.LUK, cutTime) + counter + cutTime
					+ String.format(java.util.Locale.US, "%04d", check);
		} catch (Exception e) {
			// Any failure, such as a non-hex ATC, a non-numeric index or an empty LUK that
			// SecretKeySpec rejects, makes the method return null.
			e.printStackTrace();
			return null;
		}
	}

	/** 密钥索引以本次计数所指的密钥字节和时间混淆，得三位数字 */
	public static String confusing_key_index(int cus_luk_actId,
			String lukIndex, byte[] first_cus_key, String secondKeyIndex) {
		// Picks the key byte at actId modulo the key length, e.g. actId 33 with a 16-byte key uses
		// byte 1, and adds it unsigned to the index and to the time digits read as a number; both
		// strings must parse as decimal ints or NumberFormatException is thrown.
		int mixed = Integer.parseInt(lukIndex) + (first_cus_key[cus_luk_actId % first_cus_key.length] & 0xFF)
				+ Integer.parseInt(secondKeyIndex);
		// Keeps the last three decimal digits, zero-padded, e.g. 1237 gives 237.
		return String.format(java.util.Locale.US, "%03d", mixed % 1000);
	}

	/**
	 * Holds the state of one light payment at a time: lightPay stores the context, card and
	 * callback that reportLightPayResult reads later, so a second lightPay before the first result
	 * arrives replaces them.
	 */
	public static final class Util {
		private static Context mContext;
		private static String lightDpan;
		private static CallbackAggregation.LightPayUICallBack payCallBack;
		/**
		 * Created when Util is first loaded and bound to that thread's looper, so Util must first
		 * be touched on a thread that has one, such as the main thread.
		 */
		private static Handler mHandler = new LightPayHandler();
		private static ResultCallback lightPayListener;
		static {
			lightPayListener = new LightPayListenerImpl();
		}

		/**
		 * 根据给定卡号生成支付串码的二维码
		 * 
		 * @param dpan
		 *            卡号
		 * @param widthAndHeight
		 *            生成二维码的宽高
		 * @param callBack
		 *            回调函数
		 */
		public static final void generateQRBitmap(Context context,String dpan ,int widthAndHeight,
				final CallbackAggregation.generateQRBitmapCallBack callBack) {
			String strqr = QR_LIGHTKeyModel.generateSerialNumber(context, dpan);
			// An empty or null code ends here with onFailure, before any key use is counted.
			if(TextUtils.isEmpty(strqr)) {
				if (callBack != null)
					callBack.onFailure("串码生成失败");
				return;
			}
			MyLog.i("二维码支付串码\n" + strqr);

			Bitmap bitmap = null;
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置的编码类型 识别中文
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 设置二维码的容错性，此级别为最高级别
			BitMatrix bitMatrix = null;
			try {
				// A WriterException reports failure and returns, leaving the key's use count
				// unchanged.
				bitMatrix = new QRCodeWriter().encode(strqr, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
			} catch (WriterException e) {
				if (callBack != null)
					callBack.onFailure("二维码转换失败");
				return;
			}

			int[] pixels = new int[widthAndHeight * widthAndHeight];
			for (int y = 0; y < widthAndHeight; y++) {
				for (int x = 0; x < widthAndHeight; x++) {
					// Dark modules become opaque black and light ones fully transparent, stored
					// row by row at index y * size + x.
					if (bitMatrix.get(x, y))
						pixels[y * widthAndHeight + x] = 0xff000000;
					else
						pixels[y * widthAndHeight + x] = 0;
				}
			}
			bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);

			
			if (callBack != null)
				callBack.onSuccess(bitmap);
			
			// A use is counted only after the bitmap was handed over; if that use left the card
			// with no usable key, a key update starts with the bean from HCECardModel and no
			// callback.
			QR_LIGHTKeyModel.setKeyUsageCountAddOne(context, dpan);
			if (QR_LIGHTKeyModel.isShouldUpdateKey(context, dpan)) { // 如果需要加入密钥，那么再次进行密钥更新
				ShouldUpdateDapnBean dapnBean = HCECardModel.getShouldUpdateDpanBean(context);
				YunpayHBImpl.mInstance.updateKeyNew(dapnBean, null);
			}
		}

		/**
		 * 光支付
		 * 
		 * @param context
		 */
		public static final void lightPay(Context context, String dpan, final CallbackAggregation.LightPayUICallBack callBack) {
			try {
				// Stored before anything can fail, since the later result report reads these
				// fields.
				payCallBack = callBack;
				mContext = context;
				lightDpan = dpan;
				String serialNumber = QR_LIGHTKeyModel.generateSerialNumber(context, dpan);

				if(TextUtils.isEmpty(serialNumber) && payCallBack != null)
					payCallBack.onFailure("串码生成失败");
				MyLog.i("光支付串码\n" + serialNumber);

				// The code starts with 6, so parsing it as a long loses no leading zero.
				Long lightPayNumber = Long.parseLong(serialNumber);
				PaymentHelper paymentHelper = new PaymentHelper(context);
				
				// When PaymentHelper is not ready no key use is counted.
				if (paymentHelper.isReady()) {
					// The result comes back later through lightPayListener; a key use is counted
					// only when that result is 0.
					paymentHelper.pay(lightPayNumber, lightPayListener);
				} else {
					if (payCallBack != null)
						payCallBack.onFailure("改设备不支持闪光灯");
				}
			} catch (Exception e) {
				// Any exception in this method ends in a generic failure callback.
				if (payCallBack != null)
					payCallBack.onFailure("闪光支付失败！");
			}
		}

		/** 光支付结果（0成功）从闪光线程交到主线程 */
		static void postLightPayResult(int code) {
			// sendEmptyMessage carries the code in Message.what, which LightPayHandler passes to
			// reportLightPayResult on the handler's thread.
			mHandler.sendEmptyMessage(code);
		}

		/** 主线程上报告光支付结果；成功时计入密钥的使用次数 */
		static void reportLightPayResult(int code) {
			// Only code 0 counts a key use, for the card and context stored by the last lightPay
			// call.
			if (code == 0) {
				QR_LIGHTKeyModel.setKeyUsageCountAddOne(mContext, lightDpan);
				if (payCallBack != null)
					payCallBack.onSuccess("闪光支付成功");
			} else if (payCallBack != null) {
				payCallBack.onFailure("闪光支付失败！");
			}
		}

		/**
		 * Builds the six-digit ddHHmm string in the device's default time zone, padding each part
		 * to two digits, e.g. day 5, hour 9, minute 7 gives 050907.
		 */
		private static final String getCutTime() {
		
			Calendar cal = Calendar.getInstance();
			int day = cal.get(Calendar.DAY_OF_MONTH);
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int minute = cal.get(Calendar.MINUTE);
			String date_str = "";
			//拼日 
			if(String.valueOf(day).length() < 2){
				date_str = date_str+"0"+day;
			}else{
				date_str = date_str + day;
			}
			
			//拼时
			if(String.valueOf(hour).length() < 2){
				date_str = date_str+"0"+hour;
			}else{
				date_str = date_str +hour;
			}
			
			//拼分 
			if(String.valueOf(minute).length() < 2){
				date_str = date_str+"0"+minute;
			}else{
				date_str = date_str +minute;
			}

			return date_str;
		}
		
	}

}
