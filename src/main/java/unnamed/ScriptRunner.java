/*
 * Stores a context and AppInfo2 map and opens a CardChannel from the context at construction; its
 * other methods have empty bodies or return null.
 */
package unnamed;

import com.edog.ELibrary;

import java.util.HashMap;
import java.util.Map;

public class ScriptRunner{
private ContextProvider context = null;
Map<String, AppInfo2> itemMap = new HashMap<String, AppInfo2>();
	CardChannel connection;

	static {
		ELibrary.getLibrary().i1("Mjk2Mg==");
	}

	public ScriptRunner(ContextProvider context, Map<String,AppInfo2> itemMap){
		this.context=context;
		this.itemMap=itemMap;
		// Requires a non-null context, since getContext is called on it here.
		connection=new CardChannel(context.getContext());
	}
	public void connect(){
		
	}

	private void readResponse(){
		
	}
	private void disconnect(){
		
	}
	

	private void runCommands(String[] commands){
		
	}

	private AppInfo2 findItem(String code){
		return null;
	}
}
