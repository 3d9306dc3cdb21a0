package com.symetor.nfc_activity;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import java.io.IOException;
import java.lang.reflect.Constructor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import com.symetor.standin.ContactlessCard;

/** The phone's ISO-DEP link: the card held to the antenna answers each APDU. */
@Implements(IsoDep.class)
public class ShadowHeldCardIsoDep extends ShadowIsoDep {
	public static ContactlessCard card;

	@Implementation
	protected byte[] transceive(byte[] data) throws IOException {
		if (card == null) {
			throw new TagLostException();
		}
		return card.transceive(data);
	}

	/** The tag the NFC service hands over for an ISO-DEP card (tech 3). */
	public static Tag tag() throws Exception {
		for (Constructor<?> c : Tag.class.getDeclaredConstructors()) {
			if (c.getParameterCount() == 6) {
				c.setAccessible(true);
				return (Tag) c.newInstance(new byte[] { 1, 2, 3, 4 }, new int[] { 3 }, new Bundle[] { new Bundle() }, 1, 0L, null);
			}
		}
		return null;
	}
}
