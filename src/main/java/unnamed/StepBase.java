/*
 * Stores a context and AppInfo2 map handed in by its caller; execute and handleResult do nothing
 * and buildRequest returns null.
 */
package unnamed;

import com.edog.ELibrary;

import java.util.HashMap;
import java.util.Map;

public class StepBase {

	
	/**
	 * Replaced in the constructor by the caller's map.
	 */
	protected Map<String,AppInfo2> itemMap = new HashMap<String,AppInfo2>();
	protected ContextProvider context = null;

	static {
		ELibrary.getLibrary().i1("Mjk1MQ==");
	}

	public StepBase(ContextProvider context,Map<String,AppInfo2> itemMap){
		this.context = context;
		this.itemMap = itemMap;
	}
	public void execute(){
		
	}
	
	private String buildRequest(){
		return null;
	}
	private void handleResult(String step){
		
	}
}
