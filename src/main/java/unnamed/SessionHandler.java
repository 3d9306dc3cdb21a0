/*
 * Extends CardSessionState and stores a caller's context and AppInfo2 map; start, processPair and
 * stop have empty bodies.
 */
package unnamed;

import com.edog.ELibrary;

import java.util.HashMap;
import java.util.Map;

public class SessionHandler extends CardSessionState {

	protected Map<String,AppInfo2> itemMap = new HashMap<String,AppInfo2>();
	protected ContextProvider context=null;

	static {
		ELibrary.getLibrary().i1("Mjk1Mg==");
	}

	/**
	 * Implicitly calls the no-argument CardSessionState constructor first.
	 */
	public SessionHandler(ContextProvider context,Map<String,AppInfo2> itemMap){
		this.context = context;
		this.itemMap = itemMap;
	}
	public void start(){
		
	}
	public void processPair(byte a,byte b){
		
	}
	public void stop(){
		
	}
	
}
