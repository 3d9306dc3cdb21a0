/*
 * Keeps key/value settings in one SQLite table, "configure", inside settings.db, and every value
 * passes through SafeLibrary.encrypt before it is written. The query methods return a Cursor over
 * the stored ciphertext, and callers turn it back into text with decrypt. The no-argument
 * constructor takes the application's static instance as its Context. A single writable handle is
 * opened in the constructor and shared by every method until refresh reopens it.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import CCB.NETBANK.SAFE.SafeLibrary;

/**
 * 本地设置库：键值对，值加密保存（如解锁方式PWD_TYPE："0"数字密码，"1"手势密码）
 */
public class CardSettingsStore {
	private static final String TABLE = "configure";

	private final SafeLibrary lib;
	private final SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	public CardSettingsStore() {
		this(com.symetor.request.BTCCMWApplication.sMe, new SafeLibrary(com.symetor.request.BTCCMWApplication.sMe));
	}

	public CardSettingsStore(Context context, SafeLibrary lib) {
		this.lib = lib;
		// The schema is at version 1 and onUpgrade is empty, so raising the version would keep the
		// existing table unchanged.
		this.helper = new SQLiteOpenHelper(context, "settings.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, value TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		// The database is opened here, which means constructing the store may create the file and
		// the table on first use.
		this.db = helper.getWritableDatabase();
	}

	/**
	 * 按键查设置，列value为密文
	 */
	public Cursor queryConfigure(String key) {
		return db.query(TABLE, new String[] { "value" }, "key = ?", new String[] { key }, null, null, null);
	}

	/**
	 * 保存设置，值加密后写入
	 */
	public void setConfigure(String key, String value) {
		ContentValues values = new ContentValues();
		values.put("key", key);
		values.put("value", lib.encrypt(value));
		// CONFLICT_REPLACE on the primary key makes a second save for the same key overwrite the
		// old row instead of adding a new one.
		db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * 按卡号查昵称，列nickname为密文
	 */
	public Cursor queryNicknameCursor(String cardNo) {
		// Nicknames live in the same table, keyed by card number; the alias lets callers read the
		// column as "nickname".
		return db.query(TABLE, new String[] { "value AS nickname" }, "key = ?", new String[] { cardNo }, null, null, null);
	}

	public void removeValue(String key) {
		db.delete(TABLE, "key = ?", new String[] { key });
	}

	public String decrypt(String value) {
		return lib.decrypt(value);
	}

	/**
	 * 关闭再打开数据库，放掉查询占用的资源
	 */
	public void refresh() {
		// Closing the helper invalidates Cursors taken from the old handle, so read them before
		// calling refresh.
		helper.close();
		db = helper.getWritableDatabase();
	}
}
