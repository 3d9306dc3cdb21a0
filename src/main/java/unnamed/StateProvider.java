/*
 * Holds a context and AppInfo2 map from its caller; getLevel returns 0.
 */
package unnamed;

import com.edog.ELibrary;

import java.util.HashMap;
import java.util.Map;

public class StateProvider{
	
	
	private ContextProvider context = null;
	/**
	 * The empty map here is replaced by the constructor argument.
	 */
	protected Map<String,AppInfo2> itemMap = new HashMap<String,AppInfo2>();

	static {
		ELibrary.getLibrary().i1("Mjk1Ng==");
	}

	public StateProvider(ContextProvider context,Map<String,AppInfo2> itemMap){
		this.context = context;
		this.itemMap = itemMap;
	}
	public int getLevel(){
		return  0;
	}
	
}
