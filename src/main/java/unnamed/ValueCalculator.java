/*
 * Holds a caller's context and AppInfo2 map; calculate returns 0 for any input.
 */
package unnamed;

import com.edog.ELibrary;

import java.util.HashMap;
import java.util.Map;

public class ValueCalculator{
	private ContextProvider context = null;
	/**
	 * The constructor overwrites this empty map with its argument.
	 */
	protected Map<String,AppInfo2> itemMap = new HashMap<String,AppInfo2>();

	static {
		ELibrary.getLibrary().i1("Mjk1NQ==");
	}

	public ValueCalculator(ContextProvider context,Map<String,AppInfo2> itemMap){
		this.context = context;
		this.itemMap = itemMap;
	}
	public int calculate(int n1,String s2){
		return  0;
	}
	
}
