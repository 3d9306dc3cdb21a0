/*
 * Refreshes the phone's card list from the SD card's security module through a ChannelSession. It
 * records which connection kinds are present in BTCCMWApplication.typeList, lists the applications
 * on the module, and reads each matching application's card number into TransferContactStore.cards
 * and normalCardList. TransferContactStore.contactFlag is "doing" while the refresh runs and
 * "sucess" when it ends. ConnectionFactory also builds and caches one instance for the "sd"
 * channel, deviceType 0.
 */
package unnamed;

import android.content.Context;
import android.nfc.NfcAdapter;

import com.symetor.request.BTCCMWApplication;

import com.edog.ELibrary;

public class SdConnection implements Connection{
	static { ELibrary.getLibrary().i1("MjkxOA=="); }

	private Context context = null;
	
	public SdConnection(Context c){
		context = c;
	}

	/**
	 * 刷新卡列表：记下手机上的卡设备（SD卡、NFC），从SD卡安全模块读出已发的卡
	 */
	public static void processCommand(Context context, Command cmd) {
		// Set first so that other code can see a refresh is in progress. It is set to "sucess" at
		// the end even when nothing was read.
		TransferContactStore.contactFlag = "doing";
		ChannelSession session = new ChannelSession(cmd.session);
		String status = "";
		try {
			// A failure leaves status as "", which marks the SD label absent and skips both the
			// clearing and the parse loop.
			status = session.RunScript("80F24000024F00");
		} catch (Exception e) {
			Logger.info(e.toString());
		}
		setType(ConnectionLabels.sdCardLabel, status.endsWith("9000"));
		setType(ConnectionLabels.nfcLabel, NfcAdapter.getDefaultAdapter(context) != null);
		// Old entries are cleared only when the list read succeeds, so a failed read keeps the
		// previous cards.
		if (status.endsWith("9000")) {
			TransferContactStore.cards.clear();
			TransferContactStore.normalCardList.clear();
		}
		// 应用列表：长度、AID、生命周期、权限；PBOC应用读第一条记录中的卡号
		for (int i = 0; status.endsWith("9000") && i + 2 <= status.length() - 4; ) {
			int len = Integer.parseInt(status.substring(i, i + 2), 16) * 2;
			String aid = status.substring(i + 2, i + 2 + len);
			i += len + 6;
			// Only AIDs that start with A000000333 and that checkCardForAID accepts are read. The
			// record below is read on the same session right after this check.
			if (!aid.startsWith("A000000333") || !session.checkCardForAID(aid)) {
				continue;
			}
			try {
				String record = session.RunScript("00B2010C00");
				int at = record.indexOf("5A");
				// A card whose record read fails or lacks "5A" is skipped without touching the
				// lists.
				if (!record.endsWith("9000") || at < 0) {
					continue;
				}
				TransferContact contact = new TransferContact();
				contact.instAid = aid;
				// The two hex digits after "5A" give the byte count, so "5A08" followed by 16
				// digits yields a 16-digit number. Every "F" is removed, which drops the F padding
				// from the number.
				contact.cardNo = record.substring(at + 4, at + 4 + Integer.parseInt(record.substring(at + 2, at + 4), 16) * 2).replace("F", "");
				contact.dpan = contact.cardNo;
				contact.cardName = "SD卡";
				contact.status = "3";
				// The map is keyed by AID, so a later entry with the same AID replaces the map
				// value, while normalCardList keeps both.
				TransferContactStore.cards.put(aid, contact);
				TransferContactStore.normalCardList.add(contact);
			} catch (Exception e) {
				Logger.info(e.toString());
			}
		}
		TransferContactStore.contactFlag = "sucess";
	}

	/**
	 * Removing first means repeated refreshes never add the label twice, and a device that is no
	 * longer found loses its label.
	 */
	private static void setType(String label, boolean held) {
		BTCCMWApplication.typeList.remove(label);
		if (held) {
			BTCCMWApplication.typeList.add(label);
		}
	}
	
	public static void processFrame(Context context, Frame frm, Command cmd) {

	}

	@Override
	public void connect(Context context) {

	}

}
