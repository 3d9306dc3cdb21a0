/*
 * Stores a context and an AppInfo2 map from its caller; getCount returns 0 and isEnabled false.
 */
package unnamed;

import com.edog.ELibrary;

import java.util.HashMap;
import java.util.Map;

public class ResultParser{
	
	
	private ContextProvider context = null;
	/**
	 * Replaced by the constructor's argument.
	 */
	protected Map<String,AppInfo2> itemMap = new HashMap<String,AppInfo2>();

	static {
		ELibrary.getLibrary().i1("Mjk1NA==");
	}

	public ResultParser(ContextProvider context,Map<String,AppInfo2> itemMap){
		this.context = context;
		this.itemMap = itemMap;
	}
	public int getCount(){
		return  0;
	}
	private boolean isEnabled(){
		return false;
	}
	
}
