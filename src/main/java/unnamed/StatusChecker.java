/*
 * Keeps a caller-supplied context and AppInfo2 map; getStatus returns null, the private length
 * check 0 and each private boolean check false.
 */
package unnamed;

import com.edog.ELibrary;

import java.util.HashMap;
import java.util.Map;

public class StatusChecker{
	
	/**
	 * Overwritten by the constructor's argument.
	 */
	protected Map<String,AppInfo2> itemMap = new HashMap<String,AppInfo2>();
	protected ContextProvider context=null;

	static {
		ELibrary.getLibrary().i1("Mjk1Mw==");
	}

	public StatusChecker(ContextProvider context,Map<String,AppInfo2> itemMap){
		this.context = context;
		this.itemMap = itemMap;
	}
	
	public String getStatus(){
		return  null;
	}
	private int getLength(){
		return  0;
	}
	private boolean isReady(){
		return false;
	}
	
	private boolean isValid(){
		return false;
	}
	
	private boolean isDone(){
		return false;
	}
	
}
