/*
 * Talks to one card by sending hex APDUs through transmit. For device type 4096, transmit uses an
 * IsoDep opened from the device's tag; every other type goes through an ApduChannel. The usual
 * order is init, then checkCardForAID or establishChannelForAID, which sets aid, then GetECash or
 * RunScript, and finally Disconnect, which clears aid and closes IsoDep. The IsoDep is opened
 * lazily and kept until Disconnect.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.tech.IsoDep;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.sdcard.ApduChannel;

import java.io.IOException;

/**
 * 与一张卡的PBOC通道，设备由CardSession的设备类型给出。
 */
public class ChannelSession {
	/* 通道所在的设备 */
	public final CardSession device;
	/* 当前选中应用的AID */
	public String aid;

	public ChannelSession(CardSession device) {
		this.device = device;
	}

	/**
	 * 初始化通道：设备可用时返回true（SD卡以安全元件能读出ID为准）
	 */
	public boolean init(Context context) {
		// Type 0 is usable when a secure element ID can be read, 4096 when a tag is present, and
		// 256 when the system has host card emulation. Any other type, such as 65536, returns
		// false.
		switch (device.deviceType) {
		case 0:
			try {
				return SeClientFactory.create(context).GetSEID() != null;
			} catch (IOException e) {
				return false;
			}
		case 4096:
			return device.tag != null;
		case 256:
			return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
		default:
			return false;
		}
	}

	/* 最近一次交易读到的卡信息 */
	public CardInfo cardInfo;
	/* 交易金额（12位分） */
	private String amount;
	private IsoDep isoDep;

	/**
	 * 发送一条十六进制指令，返回应答（含状态字）
	 */
	private String transmit(String apdu) throws Exception {
		if (device.deviceType == 4096) {
			// The connection is made on first use and then reused by every later transmit until
			// Disconnect.
			if (isoDep == null) {
				IsoDep dep = IsoDep.get(device.tag);
				dep.connect();
				isoDep = dep;
			}
			return BytesConverter.bytesToHexString(isoDep.transceive(AbstractApduCard.hexToBytes(apdu)));
		}
		// Every type other than 4096 takes this path, including 256.
		return new ApduChannel().send(AbstractApduCard.hexToBytes(apdu));
	}

	/**
	 * 选择AID对应的应用，记下交易金额
	 */
	public void establishChannelForAID(String aid, int mode, String amount) throws Exception {
		this.amount = amount;
		// The amount is recorded even when selection fails and the exception is thrown.
		if (!checkCardForAID(aid)) {
			throw new Exception("选择应用失败: " + aid);
		}
	}

	/**
	 * 选择AID对应的应用，成功时aid为当前应用
	 */
	public boolean checkCardForAID(String aid) {
		try {
			// Builds a SELECT by name whose length byte is the AID's byte count. For example, AID
			// "A0000001" has 8 hex characters, which is 4 bytes, giving "00A4040004A0000001".
			String resp = transmit("00A40400" + String.format("%02X", aid.length() / 2) + aid);
			// Only status 9000 counts as success. Any other status or any exception returns false
			// and leaves the previous aid in place.
			if (resp.endsWith("9000")) {
				this.aid = aid;
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 联机交易前：卡信息记下当前应用和金额
	 */
	public void onLineTransactionBefore(String amount, String random) {
		this.amount = amount;
		// cardInfo is created on first use, and cachedValue is overwritten on every call.
		if (cardInfo == null) {
			cardInfo = new CardInfo();
		}
		cardInfo.cachedValue = amount;
	}

	/**
	 * 读电子现金余额（GET DATA 9F79），以元为单位；读不到时返回""
	 */
	public String GetECash() {
		try {
			String resp = transmit("80CA9F7900");
			// The balance is the 6 bytes just before the status word, read as 12 decimal digits of
			// cents. For example, "9F7906000000012345" followed by "9000" gives "000000012345",
			// which is 12345 cents, shown as "123.45". Digits A–F make parseLong throw, and the
			// method then returns "".
			if (resp.endsWith("9000") && resp.length() >= 16) {
				long cents = Long.parseLong(resp.substring(resp.length() - 16, resp.length() - 4));
				return String.format("%d.%02d", cents / 100, cents % 100);
			}
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * 断开通道
	 */
	public void Disconnect() throws Exception {
		aid = null;
		if (isoDep != null) {
			isoDep.close();
			isoDep = null;
		}
	}

	/**
	 * 打开通道
	 */
	public void Connect() throws Exception {
		// Only NFC needs an explicit connection; for other types this method does nothing.
		if (device.deviceType == 4096 && isoDep == null) {
			IsoDep dep = IsoDep.get(device.tag);
			dep.connect();
			isoDep = dep;
		}
	}

	/**
	 * 执行一条脚本指令，返回应答（含状态字）
	 */
	public String RunScript(String apdu) throws Exception {
		return transmit(apdu);
	}
}
