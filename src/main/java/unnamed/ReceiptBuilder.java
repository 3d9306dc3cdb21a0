/*
 * Keeps a context and an AppInfo2 map from its caller; getTitle and formatLine both return null.
 */
package unnamed;

import com.edog.ELibrary;

import java.util.HashMap;
import java.util.Map;

public class ReceiptBuilder{
	
	private ContextProvider context = null;
	/**
	 * Discarded when the constructor assigns the caller's map.
	 */
	protected Map<String,AppInfo2> itemMap = new HashMap<String,AppInfo2>();

	static {
		ELibrary.getLibrary().i1("Mjk2MQ==");
	}

	public ReceiptBuilder(ContextProvider context,Map<String,AppInfo2> itemMap){
		this.context = context;
		this.itemMap = itemMap;
	}
	public String getTitle(){
		return  null;
	}
	private String formatLine(String str){
		return null;
	}
}
