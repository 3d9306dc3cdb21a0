/*
 * Keeps a caller-supplied context and AppInfo2 map plus a list of page maps; the lookup methods
 * return null, and removeItem and saveList do nothing.
 */
package unnamed;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecordStore{

	
	protected Map<String,AppInfo2> itemMap = null;
	protected ContextProvider context=null;

	static {
		// Executed once per class load, before the first constructor.
		ELibrary.getLibrary().i1("Mjk1OQ==");
	}

	public RecordStore(ContextProvider context,Map<String,AppInfo2> itemMap){
		this.context = context;
		this.itemMap = itemMap;
	}
	/**
	 * Declared after the constructor but still initialized before its body runs, like every field
	 * initializer.
	 */
	private ArrayList<Map<String,AppInfo2>> pages = new ArrayList<Map<String,AppInfo2>>();

	public void removeItem(String __key){
		
	}
	
	public ArrayList<Map<String,AppInfo2>> queryPages(String __key){
		return null;
	}

	
	public String lookupValue(String __key){
		return null;		
	}
	
	public String lookupName(String __key){
		return null;
	}
	public List<String> listKeys(){
		return null;
	}
	private String joinValues(String s1,String s2){
		return null;}
	
	public  ArrayList<String>  queryList(String list){
		return null;
	}
	

	public void saveList(ArrayList<String> list){
		
	}
	
	public Map<String,AppInfo2> loadItems(String s1){
		return null;
	}
	
	public  String readText(String str){
		return null;
	}
}
