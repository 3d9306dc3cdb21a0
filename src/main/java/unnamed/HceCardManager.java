/*
 * Builds display lists of cards from the shared TransferContactStore maps, cards and aids, which
 * are keyed by AID. Adds nicknames decrypted from a CardSettingsStore and orders the lists by a
 * saved preference or by the session's current AID. Runs online transactions and e-cash balance
 * reads through one static ChannelSession. In test mode the session is created when the class
 * loads; otherwise it is created on the first startOnlineTransaction or getECashBalance call,
 * while getCurrentCardNo, the fill methods and disconnectSession use the field directly. The store
 * maps must already be filled, for example by SdConnection.processCommand, before any lookup here
 * can find a card.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import CCB.NETBANK.SAFE.SafeLibrary;

import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.PBOCHCE.util.PreferenceUtils;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.request.BTCCMWApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 对NFC / HCE物理通道的管理包装类
 */
public class HceCardManager {
	/**
	 * Set when GlobalInfo.testMode is true at class load; otherwise it is created on first use
	 * by a transaction or balance query.
	 */
	static ChannelSession session = null;
	/**
	 * Read from the session when the class loads in test mode, otherwise null. collectCards marks
	 * the card stored under this key as selected. getCurrentCardNo and moveCurrentCardFirst use a
	 * local variable of the same name instead.
	 */
	public static String currentAid = null;

	/**
	 * Creates the session with a new CardSession(0) the first time it is needed and reuses it
	 * afterwards.
	 */
	private static ChannelSession getSession() {
		if(session == null) {
			session = ChannelFactory.create(new CardSession(0));
		}
		return session;
	}
	
	static {
		// In test mode the session exists before any call, so methods that read the field directly
		// do not find it null.
		if(GlobalInfo.testMode) {
			session = ChannelFactory.create(new CardSession(0));
			currentAid = GlobalInfo.getChannelAid(session);
		}
	}

	/**
	 * Returns "cardNo" or "cardNo(nickname)" strings from the HCE card models, with the default
	 * pay card moved to index 0 when it is found.
	 */
	public static ArrayList<String> getCardNumberList(Context context) {
		List<HCECardModel> hceCardModels = HCECardModel.getHCECardList(context);
		ArrayList<String> den = new ArrayList<String>();
		boolean findDef = false;
		String defultPayCardNo = YunpayHBApp.mInstance.getDefaultPayNum();
		for (HCECardModel hceCardModel : hceCardModels) {
			String hceCardNoStr = hceCardModel.CARDNO_5A;
			String strTemp = hceCardNoStr;
			if (!TextUtils.isEmpty(hceCardModel.Acc_NickName)) {
				strTemp += "(" + hceCardModel.Acc_NickName + ")";
			}

			// The default number is replaced by its decorated form, so "1234" becomes "1234(Home)"
			// and the later remove matches the list entry. A card with an empty nickname keeps the
			// plain number.
			if (!TextUtils.isEmpty(defultPayCardNo) && defultPayCardNo.equals(hceCardNoStr)) {
				defultPayCardNo = strTemp;
				findDef = true;
			}

			den.add(strTemp);
		}

		// remove drops the first equal string and add(0, ...) puts it back at the front. With no
		// match, the list keeps the order of the models.
		if (findDef) {
			den.remove(defultPayCardNo);
			den.add(0, defultPayCardNo);
		}

		return den;
	}

	/**
	 * Returns the number of the card whose key equals the session's AID, or "" when none matches.
	 * The loop finds the same entry that a direct get(currentAid) would.
	 */
	public static String getCurrentCardNo() {
		String currentAid = GlobalInfo.getChannelAid(session);
		HashMap<String, TransferContact> cards = TransferContactStore.cards;
		Set<String> keys = cards.keySet();
		String currentCard = "";

		for(String key : keys) { 
			if(currentAid.equals(key)) {
				currentCard = cards.get(key).cardNo;
				break;
			}
		}

		return currentCard;
	}

	/**
	 * sortCardsByPref reads this value back under the same key.
	 */
	public static void saveSelectedCard(String selectedCard) {
		PreferenceUtils.setPrefString(BTCCMWApplication.sMe, GlobalInfo.prefKey, selectedCard);
	}

	/**
	 * Appends formatted card numbers to result by type: "1" takes keys containing "010101", "2"
	 * takes keys containing "010102", "3" takes every card, and any other type takes none. When
	 * searchNickname is true, a non-empty nickname is appended as "(nickname)". Afterwards the
	 * preferred card is moved first and the session is disconnected.
	 */
	public static void fillCardNumbers(Activity context, ArrayList<String> result, String type, SafeLibrary handler, boolean searchNickname) {
		HashMap<String, TransferContact> cards = TransferContactStore.cards;
		// A null or empty store returns early, leaving result untouched and the session connected.
		if(cards == null || cards.size() == 0) {
			return;
		}
		CardSettingsStore store = new CardSettingsStore(context, handler);

		Set<Entry<String, TransferContact>> entrys = cards.entrySet();
		for(Entry<String, TransferContact> entry: entrys) {
			TransferContact contact = entry.getValue();
			if(contact != null) {
				String cardNo = TextFormatter.formatCardNo(contact.cardNo);
				if(searchNickname) {
					try {
						// The store is keyed by the number without spaces, while the displayed
						// number keeps TextFormatter's formatting.
						Cursor c = store.queryNicknameCursor(contact.cardNo.replaceAll(" ", ""));		
						if (c != null && c.moveToNext()) {
							String nickName = store.decrypt(c.getString(c
									.getColumnIndex("nickname")));
							if (!"".equals(nickName)) {
								cardNo += "(" + nickName + ")";
							}
						}
						if (c != null) {
							c.close();
						}
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
				String code = entry.getKey();
				if(result != null) {
					if("2".equals(type) && code.contains("010102")) {
						result.add(cardNo);
					} else if("1".equals(type) && code.contains("010101")) {
						result.add(cardNo);
					} else if("3".equals(type)) {
						result.add(cardNo);
					}
				}
			}	
		}
		store.refresh();
		sortCardsByPref(result);
		try {
			// Any exception from Disconnect is printed and ignored, including one caused by a
			// session that was never created.
			session.Disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves the entry that matches the saved card to index 0. Entries are compared with spaces
	 * removed and by substring, so a saved "1234" matches "12 34(Home)".
	 */
	public static void sortCardsByPref(ArrayList<String> result) {
		String selectedCard = PreferenceUtils.getPrefString(BTCCMWApplication.sMe, GlobalInfo.prefKey, "");
		// With no saved value (the default is "") the order is left unchanged.
		if(selectedCard == null || selectedCard.length() <= 0) {
			return;
		}

		String target = selectedCard;
			
		for(String cardNo : result) {
			if(cardNo.replaceAll(" ", "").contains(selectedCard)) {
				target = cardNo;
				break;
			}
		}

		// If nothing matched, target is still the saved string, so remove normally finds nothing
		// and the list stays as it is.
		if(result.remove(target)) {
			result.add(0, target);
		}
	}

	/**
	 * Same filtering and nickname handling as fillCardNumbers, but the card for the session's
	 * current AID goes first instead of the saved preference.
	 */
	public static void fillCardNumbersSelectedFirst(Activity context, ArrayList<String> result, String type, SafeLibrary handler, boolean searchNickname) {
		HashMap<String, TransferContact> cards = TransferContactStore.cards;
		if(cards == null || cards.size() == 0) {
			return;
		}
		CardSettingsStore store = new CardSettingsStore(context, handler);

		Set<Entry<String, TransferContact>> entrys = cards.entrySet();
		for(Entry<String, TransferContact> entry: entrys) {
			TransferContact contact = entry.getValue();
			if(contact != null) {
				String cardNo = TextFormatter.formatCardNo(contact.cardNo);
				if(searchNickname) {
					try {
						Cursor c = store.queryNicknameCursor(contact.cardNo.replaceAll(" ", ""));		
						if (c != null && c.moveToNext()) {
							String nickName = store.decrypt(c.getString(c
									.getColumnIndex("nickname")));
							if (!"".equals(nickName)) {
								cardNo += "(" + nickName + ")";
							}
						}
						if (c != null) {
							c.close();
						}
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
				String code = entry.getKey();
				if(result != null) {
					if("2".equals(type) && code.contains("010102")) {
						result.add(cardNo);
					} else if("1".equals(type) && code.contains("010101")) {
						result.add(cardNo);
					} else if("3".equals(type)) {
						result.add(cardNo);
					}
				}
			}	
		}
		store.refresh();
		moveCurrentCardFirst(result);
		try {
			session.Disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finds the card stored under the session's AID and moves its entry to the front. With no
	 * match, currentCard is "", which every string contains, so the first entry is removed and put
	 * back at index 0 and the order does not change.
	 */
	private static void moveCurrentCardFirst(ArrayList<String> result) {
		String currentAid = GlobalInfo.getChannelAid(session);
		HashMap<String, TransferContact> cards = TransferContactStore.cards;
		Set<String> keys = cards.keySet();
		String currentCard = "";

		for(String key : keys) { 
			if(currentAid.equals(key)) {
				currentCard = cards.get(key).cardNo;
				break;
			}
		}
		
		String target = currentCard;
		
		for(String cardNo : result) {
			if(cardNo.replaceAll(" ", "").contains(currentCard)) {
				target = cardNo;
				break;
			}
		}

		if(result.remove(target)) {
			result.add(0, target);
		}
	}

	/**
	 * Searches by the exact, unformatted card number. A match in aids overrides one in cards, and
	 * "" is returned when neither map holds the number.
	 */
	public static String getAidByCardNo(String cardNo) {
		HashMap<String, TransferContact> cards = TransferContactStore.cards;
		Set<String> keys = cards.keySet();
		String targetAid = "";
		// Only the first matching key is taken. If several AIDs share a number, HashMap iteration
		// order decides which one.
		for(String aid : keys) {
			String atNo = cards.get(aid).cardNo;
			if(cardNo.equals(atNo)) {
				targetAid = aid;
				break;
			}
		}
		
		HashMap<String, TransferContact> aids = TransferContactStore.aids;
		keys = aids.keySet();
		
		for(String aid : keys) {
			String atNo = aids.get(aid).cardNo;
			if(cardNo.equals(atNo)) {
				targetAid = aid;
				break;
			}
		}

		Logger.log("AID为： " + targetAid);
		
		return targetAid;
	}

	/**
	 * Uses the same precedence as getAidByCardNo: a name from aids replaces one from cards, and ""
	 * is returned when the number is in neither.
	 */
	public static String getCardNameByNo(String cardNo) {
        HashMap<String, TransferContact> cards = TransferContactStore.cards;
        Set<String> keys = cards.keySet();
        String targetCardName = "";
        for(String aid : keys) {
            String atNo = cards.get(aid).cardNo;
            if(cardNo.equals(atNo)) {
            	targetCardName = cards.get(aid).cardName;
                break;
            }
        } 
        
        HashMap<String, TransferContact> aids = TransferContactStore.aids;
        keys = aids.keySet();
        
        for(String aid : keys) {
            String atNo = aids.get(aid).cardNo;
            if(cardNo.equals(atNo)) {
            	targetCardName = aids.get(aid).cardName;
                break;
            }
        }
        
        return targetCardName;
	}
	
	/**
	 * Prepares the session for an online transaction with the card chosen by number. Returns the
	 * CardInfo the session fills, after adding the card name and storing it under the card's AID.
	 */
	public static CardInfo startOnlineTransaction(Context context, 
			String selectedCard, String amount, String random) {
		// getSession runs first so the session exists. The new CardInfo replaces any left over
		// from an earlier transaction, and the later lines use the field directly.
		getSession().cardInfo  = new CardInfo();
		String cardName = getCardNameByNo(selectedCard);
		String currentAid = getAidByCardNo(selectedCard);

		// The twelve-zero amount is passed through unchanged; any other amount is turned into
		// twelve digits without separators.
		if("000000000000".equals(amount)) {
		} else {
			// For example, a formatted "1,234.50" loses "." and "," to become "123450", then is
			// left-padded to "000000123450". An amount longer than twelve digits gets no padding
			// and is not cut.
			amount = TextFormatter.formatAmount(amount).replaceAll("\\.", "");
			amount = amount.replaceAll(",", "");
			StringBuilder sb = new StringBuilder();
			for(int i = 0; i < 12 - amount.length(); i++) {
				sb.append("0");
			}
			sb.append(amount);
			amount = sb.toString();
		}

		Logger.log("开始交易");

		try {
			// A failure to open the channel is only logged, and onLineTransactionBefore still runs
			// with the same amount.
			session.establishChannelForAID(currentAid, 0, amount);
		} catch(Exception e) {
			Logger.log(e.toString());
		}
		
		session.onLineTransactionBefore(amount, random);
		CardInfo cardInfo = session.cardInfo;
		// A null CardInfo is returned as it is, without a name and without being stored.
		if(cardInfo != null) {
			cardInfo.cardName = cardName;
			
			CardInfo.storeForAid(currentAid, cardInfo);
		}
		
		return cardInfo;
	}

	/**
	 * Looks up the AID in cards only, not in aids. An unknown number leaves the AID as "", which
	 * is still passed to checkCardForAID before GetECash is read.
	 */
	public static String getECashBalance(Context context, String cardNo) {
		HashMap<String, TransferContact> cards = TransferContactStore.cards;
		Set<String> keys = cards.keySet();
		String currentAid = "";
		String cardName = "";
		for(String aid : keys) {
			String atNo = cards.get(aid).cardNo;
			if(cardNo.equals(atNo)) {
				currentAid = aid;
				cardName = cards.get(aid).cardName;
				break;
			}
		}
		getSession().checkCardForAID(currentAid);
		return session.GetECash();
	}

	/**
	 * A failure, including one from a session that was never created, is logged rather than
	 * printed.
	 */
	public static void disconnectSession() {
		try {
			session.Disconnect();
		} catch (Exception e) {
			Logger.log("断开异常" + e.toString());
		}
	}

	/**
	 * Entries from cards come first with fromCards set to true, then entries from aids with false.
	 * The same type filter applies to both.
	 */
	public static ArrayList<CardViewEntity> getCardList(String type, Context context) {
		ArrayList<CardViewEntity> result = new ArrayList<CardViewEntity>();
		collectCards(TransferContactStore.cards, type, result, true, context);
		collectCards(TransferContactStore.aids, type, result, false, context);
		return result;
	}
	
	/**
	 * Turns each contact in cardsMap into a CardViewEntity with nickname, card type and selection
	 * flag, and adds it only when it passes the type filter. A new store with a new SafeLibrary is
	 * opened on every call and refreshed at the end.
	 */
	private static void collectCards(HashMap<String, TransferContact> cardsMap, String type, 
			ArrayList<CardViewEntity> result, boolean fromCards, Context context) {
		CardSettingsStore store = new CardSettingsStore(context, new SafeLibrary(context));
		
		// The selected card is always looked up in cards under the static currentAid, even when
		// cardsMap is aids. When currentAid is null nothing matches and currentCard stays "".
		HashMap<String, TransferContact> cards = TransferContactStore.cards;
		String currentCard = "";
		Set<String> keys = cards.keySet();
		for(String key : keys) {
			if(key.equals(HceCardManager.currentAid)) {
				currentCard = cards.get(key).cardNo;
				break;
			}
		}
		
		Set<Entry<String, TransferContact>> entrys = cardsMap.entrySet();
		for(Entry<String, TransferContact> entry: entrys) {
			TransferContact contact = entry.getValue();
			if(contact != null) {
				
				String code = entry.getKey();
				if(result != null) {
					CardViewEntity entity = new CardViewEntity();
					entity.setCardNo(contact.cardNo);
					entity.setFromCards(fromCards);
					try {
						// As in the other lookups, the card number is passed with spaces removed.
						Cursor c = store.queryNicknameCursor(contact.cardNo.replaceAll(" ", ""));		
						if (c != null && c.moveToNext()) {
							String nickName = store.decrypt(c.getString(c
									.getColumnIndex("nickname")));
							entity.setNickname(nickName);
						}
						if (c != null) {
							c.close();
						}
						
						// Both sides have their spaces removed before comparing. Because this sits
						// inside the try, an exception from the nickname lookup skips setSelected
						// for that card.
						if(currentCard.replaceAll(" ", "").equals(entity.getCardNo().replaceAll(" ", ""))) {
							entity.setSelected(1);
						} else {
							entity.setSelected(0);
						}
						
					} catch(Exception e) {
						e.printStackTrace();
					}
					
					// The first matching code in this order decides the type, so a key containing
					// both "010102" and "010101" counts as "2". Other keys get "0".
					if(code.contains("010102")) {
						entity.setCardType("2");
					} else if(code.contains("010101")) {
						entity.setCardType("1");
					} else if(code.contains("010106")) {
						entity.setCardType("6");
					} else {
						entity.setCardType("0");
					}
					
					// Type "6" is accepted here but not in the fill methods. Type "3" adds every
					// card, including those typed "0".
					if("2".equals(type) && code.contains("010102")) {
						result.add(entity);
					} else if("1".equals(type) && code.contains("010101")) {
						result.add(entity);
					} else if("6".equals(type) && code.contains("010106")) {
						result.add(entity);
					} else if("3".equals(type)) {
						result.add(entity);
					}
				}
			}	
		}
		
		store.refresh();
	}
	
	/**
	 * Renames only the first card in cards with this exact number, both in memory and in the
	 * store. Cards in aids and unmatched numbers are left alone, but the store is refreshed
	 * anyway.
	 */
	public static void updateCardName(Context activity, String cardNo, String cardName) {
		HashMap<String, TransferContact> cards = TransferContactStore.cards;
		Set<String> keys = cards.keySet();
		CardSettingsStore store = new CardSettingsStore();
		for(String aid : keys) {
			String atNo = cards.get(aid).cardNo;
			if(cardNo.equals(atNo)) {
				cards.get(aid).cardName = cardName;
				store.setConfigure(cardNo, cardName);
				break;
			}
		}
		store.refresh();
	}
	
	/**
	 * Deletes the card's stored settings, then its entry in cards. Any exception is logged, and
	 * the steps after it are skipped.
	 */
	public static void removeCard(String cardNo) {
		Logger.log("准备清除机构号的卡号是：" + cardNo);
		try {
			CardSettingsStore store = new CardSettingsStore();
			store.removeValue(cardNo);
			store.refresh();
			HashMap<String, TransferContact> cards = TransferContactStore.cards;
			Set<String> keys = cards.keySet();
			for(String aid : keys) {
				String atNo = cards.get(aid).cardNo;
				if(cardNo.equals(atNo)) {
					cards.remove(aid);
					// Breaking right after remove stops iteration over the changed key set, which
					// would otherwise throw ConcurrentModificationException.
					break;
				}
			}
		} catch(Exception e) {
			Logger.log(e.toString());
		}
	}
	
	/**
	 * 返回是否有支付卡
	 */
	public static boolean hasPaymentCard() {
		if(!GlobalInfo.testMode) {
			return false;
		} else {
			if(TransferContactStore.cards == null || TransferContactStore.cards.size() == 0) {
				return false;
			} else {
				Set<String> keys = TransferContactStore.cards.keySet();
				for(String key : keys) { 
					if(TransferContactStore.cards.get(key).code.contains("010101")) {
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Works like fillCardNumbers but fills CardInfo objects, always looks up nicknames and does no
	 * reordering. A card with an empty nickname leaves info.nickname unset.
	 */
	public static void fillCardInfos(Activity context, ArrayList<CardInfo> result, String type, SafeLibrary handler) {
		HashMap<String, TransferContact> cards = TransferContactStore.cards;
		if(cards == null || cards.size() == 0) {
			return;
		}
		CardSettingsStore store = new CardSettingsStore(context, handler);

		Set<Entry<String, TransferContact>> entrys = cards.entrySet();
		for(Entry<String, TransferContact> entry: entrys) {
			CardInfo info = new CardInfo();
			TransferContact contact = entry.getValue();
			if(contact != null) {
				info.cardNo = TextFormatter.formatCardNo(contact.cardNo);
				try {
					Cursor c = store.queryNicknameCursor(contact.cardNo.replaceAll(" ", ""));		
					if (c != null && c.moveToNext()) {
						String nickName = store.decrypt(c.getString(c
								.getColumnIndex("nickname")));
						if (!"".equals(nickName)) {
							info.nickname = nickName;
						}
					}
					if (c != null) {
						c.close();
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
				String code = entry.getKey();
				if(result != null) {
					if("2".equals(type) && code.contains("010102")) {
						result.add(info);
					} else if("1".equals(type) && code.contains("010101")) {
						result.add(info);
					} else if("3".equals(type)) {
						result.add(info);
					}
				}
			}	
		}
		store.refresh();
		try {
			session.Disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
