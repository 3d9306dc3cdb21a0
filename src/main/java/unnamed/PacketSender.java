/*
 * Holds a caller-supplied context, an AppInfo2 map and a TlvEntry list; each method body here is
 * empty or returns null, 0 or false.
 */
package unnamed;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PacketSender {
	
	/**
	 * The constructor always replaces this empty map with its argument, which may be null.
	 */
	protected Map<String,AppInfo2> itemMap = new HashMap<String,AppInfo2>();
	ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
protected ContextProvider context=null;

	static {
		// Runs once, when the class is first initialized.
		ELibrary.getLibrary().i1("Mjk1Nw==");
	}

public PacketSender(ContextProvider context,Map<String,AppInfo2> itemMap){
	this.context = context;
	this.itemMap = itemMap;
}


	public String getPayload(){
		return null;
	}
	

	public void flush(){
		
	}
	public String getResult(){
		return null;
	}
	private void appendLines(ArrayList<String> list){
		
	}
	
	private static String buildBuffer(ArrayList<ApduEntry> list, byte[] bts){
		return null;
	}

	private ArrayList<TlvEntry> snapshotEntries() {
		return null;
	}
	public void addEntry(int i1,int i2,String str){
		
	}
	

	
	
	public static String formatTag(int i1,int i2){
		return null;
	}
	
	private boolean matchEntry(int i1,int i2,String str){
		return false;
	}
	
	public int writeRecord(String s1,int i1,int i2,String s4){
		return  0;
	}
}
