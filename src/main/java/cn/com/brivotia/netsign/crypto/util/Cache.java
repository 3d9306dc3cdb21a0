package cn.com.brivotia.netsign.crypto.util;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;

public class Cache {
	protected HashMap cache = new HashMap();

	protected ArrayList keys = new ArrayList();

	protected int maxCacheSize = 100;

	protected int cached = 0;

	static {
		ELibrary.getLibrary().i1("ODQz");
	}

	public Cache() {
	}

	public Cache(int maxCacheSize) {
		this.maxCacheSize = maxCacheSize;
	}

	public int getMaxCacheSize() {
		return maxCacheSize;
	}

	public void setMaxCacheSize(int maxCacheSize) {
		this.maxCacheSize = maxCacheSize;
	}

	public Object get(Object key) {
		return cache.get(key);
	}

	/**
	 * Putting an existing key replaces its value and moves the key to the end of keys; the
	 * oldest entries are evicted once maxCacheSize is exceeded.
	 */
	public void put(Object key, Object value) {
		if (cache.containsKey(key)) {
			keys.remove(key);
			cached--;
		}
		cache.put(key, value);
		keys.add(key);
		cached++;
		while (cached > maxCacheSize && !keys.isEmpty()) {
			cache.remove(keys.remove(0));
			cached--;
		}
	}
}
