package com.symetor.hce.PBOCHCE.Activity;

import com.symetor.hce.card.MobileCard;
import com.edog.ELibrary;

import java.io.Serializable;

import unnamed.CardViewEntity;

/**
 * Serializing a bean fails with NotSerializableException if a non-null mobileCard or
 * cardviewEntity is not itself Serializable.
 */
public final class SetDefaultCardActivity$DefaultCardBean implements Serializable,Comparable{
        static {
            ELibrary.getLibrary().i1("MTAyNQ==");
        }

		public SetDefaultCardActivity$DefaultCardBean$CardType cardType;
		public MobileCard mobileCard;//mobileCard对象
		public CardViewEntity cardviewEntity;//cardviewEntity对象
		public String cardNo;
		public String nickName;
		public String cardKind;
		public String cardCurreny;
		public boolean bDefaultCard;
		public int cardStatus;
		public int useStatus;

		/**
		 * Every pair of beans compares as equal.
		 */
		@Override
		public int compareTo(Object obj) {
			return 0;

		}
	}
