/*
 * Stores a caller-supplied context and AppInfo2 map by reference and builds its own EmvConfigTable
 * per instance; getLabel returns null.
 */
package unnamed;

import com.edog.ELibrary;

import java.util.Map;

public class CommandBase {
	private EmvConfigTable tables = new EmvConfigTable();
	protected Map<String,AppInfo2> itemMap = null;
	protected ContextProvider context=null;

	static {
		ELibrary.getLibrary().i1("Mjk0OQ==");
	}

	public CommandBase(ContextProvider context,Map<String,AppInfo2> itemMap){
		this.context = context;
		this.itemMap = itemMap;
	}

	public String getLabel() {
		return null;
	}
}
