/*
 * Builds, on construction, six entries over the same eight tags and stores them as two
 * index-matched lists: list gives each value's length in bytes, written in hex, and list2 the
 * value itself as a hex string. For instance the 9F06 value A000000333 is 5 bytes, and list holds
 * 05 beside it. Entries differ in their 9F22 values (01, 02, 03, 04, 08, 09) and in DF02, DF03 and
 * DF05. getRecord and findValue return null whatever their arguments.
 */
package unnamed;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EmvConfigTable {
	
	/**
	 * Element n of list and element n of list2 describe the same entry, so the two must always be
	 * appended together.
	 */
	private ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
	private ArrayList<Map<String, String>> list2 = new ArrayList<Map<String, String>>();
	/**
	 * Scratch maps reused for every entry; each entry rewrites all eight tags, so nothing carries
	 * over from the entry before.
	 */
	private Map<String, String> map = new HashMap<String,String>();
	private Map<String, String> map2 = new HashMap<String,String>();

	static {
		// Runs once, on first initialization of the class, before any constructor.
		ELibrary.getLibrary().i1("Mjk1MA==");
	}

	public EmvConfigTable(){
		map.put("9F06", "05");
		map2.put("9F06", "A000000333");
		map.put("9F22", "01");
		map2.put("9F22", "01");
		map.put("DF04", "01");
		map2.put("DF04", "03");
		// The value below is 256 hex characters, 128 bytes, hence 80 in hex; the second entry's
		// 288 characters give 90, the third's 352 give B0.
		map.put("DF02", "80");
		map2.put("DF02", "BBE9066D2517511D239C7BFA77884144AE20C7372F515147"
				+ "E8CE6537C54C0A6A4D45F8CA4D290870CDA59F1344EF71D1"
				+ "7D3F35D92F3F06778D0D511EC2A7DC4FFEADF4FB1253CE37"
				+ "A7B2B5A3741227BEF72524DA7A2B7B1CB426BEE27BC513B0"
				+ "CB11AB99BC1BC61DF5AC6CC4D831D0848788CD74F6D543AD"
				+ "37C5A2B4C5D5A93B");
		// Each DF03 value is 40 hex characters, 20 bytes, which is 14 in hex; each DF05 value is
		// 16 characters, 8 bytes, hence 08.
		map.put("DF03", "14");
		map2.put("DF03", "E881E390675D44C2DD81234DCE29C3F5AB2297A0");
		map.put("DF05", "08");
		map2.put("DF05", "32303039313233"
				+ "31");
		map.put("DF06", "01");
		map2.put("DF06", "01");
		map.put("DF07", "01");
		map2.put("DF07", "01");
		// Stores copies, not the scratch maps; without new HashMap every element would be the same
		// map and show only the last entry's values.
		list.add(new HashMap<String,String>(map));
		list2.add(new HashMap<String,String>(map2));
		map.put("9F06", "05");
		map2.put("9F06", "A000000333");
		map.put("9F22", "01");
		// Only the value changes between entries for tags like 9F22; list keeps 01 because each
		// index is one byte.
		map2.put("9F22", "02");
		map.put("DF04", "01");
		map2.put("DF04", "03");
		map.put("DF02", "90");
		map2.put("DF02", "A3767ABD1B6AA69D"
				+ "7F3FBF28C092DE9ED1E658BA5F0909AF7A1CCD907"
				+"373B7210FDEB16287BA8E78E1529F443976FD27F991EC67D95E"
				+"5F4E96B127CAB2396A94D6E45CDA44CA4C4867570D6B07542F"
				+"8D4BF9FF97975DB9891515E66F525D2B3CBEB6D662BFB6C3F3"
				+"38E93B02142BFC44173A3764C56AADD202075B26DC2F9F7D7AE"
				+"74BD7D00FD05EE430032663D27A57");
		map.put("DF03", "14");
		map2.put("DF03", "03BB335A8549A03B"
				+"87AB089D006F60852E4B8060");
		map.put("DF05", "08");
		map2.put("DF05", "3230313431323331");
		map.put("DF06", "01");
		map2.put("DF06", "01");
		map.put("DF07", "01");
		map2.put("DF07", "01");
		
		list.add(new HashMap<String,String>(map));
		list2.add(new HashMap<String,String>(map2));
		
		map.put("9F06", "05");
		map2.put("9F06", "A000000333");
		map.put("9F22", "01");
		map2.put("9F22", "03");
		map.put("DF04", "01");
		map2.put("DF04", "03");
		map.put("DF02", "B0");
		map2.put("DF02", "B0627DEE87864F9C"
				+"18C13B9A1F025448BF13C58380C91F4C"
				+"EBA9F9BCB214FF8414E9B59D6ABA10F9"
				+"41C7331768F47B2127907D857FA39AAF"
				+"8CE02045DD01619D689EE731C551159B"
				+"E7EB2D51A372FF56B556E5CB2FDE36E2"
				+"3073A44CA215D6C26CA68847B388E395"
				+"20E0026E62294B557D64704"
				+"40CA0AEFC9438C923AEC9B2098D6D3A1"
				+"AF5E8B1DE36F4B53040109D89B77CAFA"
				+"F70C26C601ABDF59EEC0FDC8A99089140"
				+"CD2E817E335175B03B7AA33D");
		map.put("DF03", "14");
		map2.put("DF03", "87F0CD7C0E86F38F8"
				+"9A66F8C47071A8B88586F26");
		map.put("DF05", "08");
		map2.put("DF05", "3230313731323331");
		map.put("DF06", "01");
		map2.put("DF06", "01");
		map.put("DF07", "01");
		map2.put("DF07", "01");

		list.add(new HashMap<String,String>(map));
		list2.add(new HashMap<String,String>(map2));
		
		///key 4
		map.put("9F06", "05");
		map2.put("9F06", "A000000333");
		map.put("9F22", "01");
		map2.put("9F22", "04");
		map.put("DF04", "01");
		map2.put("DF04", "03");
		map.put("DF02", "F8");
		map2.put("DF02", "BC853E6B5365E89E7EE9"
				+"317C94B02D0ABB0DBD91C05A224A2554AA"
				+"29ED9FCB9D86EB9CCBB322A57811F86188"
				+"AAC7351C72BD9EF196C5A01ACEF7A4EB0D"
				+"2AD63D9E6AC2E7836547CB1595C68BCBAF"
				+"D0F6728760F3A7CA7B97301B7E0220184"
				+"EFC4F653008D93CE098C0D93B45201096D"
				+"1ADFF4CF1F9FC02AF759DA27CD6DFD6D78"
				+"9B099F16F378B6100334E63F3D35F3251A5"
				+"EC78693731F5233519CDB380F5AB8C0F02"
				+"728E91D469ABD0EAE0D93B1CC66CE127B29"
				+"C7D77441A49D09FCA5D6D9762FC74C31BB"
				+"506C8BAE3C79AD6C2578775B95956B5370"
				+"D1D0519E37906B384736233251E8F09AD79DFBE2C6ABFADAC8E4D8624318C27DAF1");
		map.put("DF03", "14");
		map2.put("DF03", "F527081CF371DD7E1FD4FA414A665036E0F5E6E5");
		map.put("DF05", "08");
		map2.put("DF05", "3230313731323331");
		map.put("DF06", "01");
		map2.put("DF06", "01");
		map.put("DF07", "01");
		map2.put("DF07", "01");

		list.add(new HashMap<String,String>(map));
		list2.add(new HashMap<String,String>(map2));
		
		///key 5
		map.put("9F06", "05");
		map2.put("9F06", "A000000333");
		map.put("9F22", "01");
		map2.put("9F22", "08");
		map.put("DF04", "01");
		map2.put("DF04", "03");
		map.put("DF02", "90");
		map2.put("DF02", "B61645EDFD5498FB24"
				+"6444037A0FA18C0F101EBD8EFA54573CE6E6A7FBF63ED21D6"
				+"6340852B0211CF5EEF6A1CD989F66AF21A8EB19DBD8DBC370"
				+"6D135363A0D683D046304F5A836BC1BC632821AFE7A2F75DA"
				+"3C50AC74C545A754562204137169663CFCC0B06E67E2109EB"
				+"A41BC67FF20CC8AC80D7B6EE1A95465B3B2657533EA56D92D"
				+"539E5064360EA4850FED2D1BF");
		map.put("DF03", "14");
		map2.put("DF03", "EE23B616C95C0265"
				+"2AD18860E48787C079E8E85A");
		map.put("DF05", "08");
		map2.put("DF05", "3230313531323331");
		map.put("DF06", "01");
		map2.put("DF06", "01");
		map.put("DF07", "01");
		map2.put("DF07", "01");

		list.add(new HashMap<String,String>(map));
		list2.add(new HashMap<String,String>(map2));
		
		///key 6
		map.put("9F06", "05");
		map2.put("9F06", "A000000333");
		map.put("9F22", "01");
		map2.put("9F22", "09");
		map.put("DF04", "01");
		map2.put("DF04", "03");
		map.put("DF02", "B0");
		map2.put("DF02", "EB374DFC5A96B71D"
				+"2863875EDA2EAFB96B1B439D3E"
				+"CE0B1826A2672EEEFA79902867"
				+"76F8BD989A15141A75C384DFC1"
				+"4FEF9243AAB32707659BE9E479"
				+"7A247C2F0B6D99372F384AF62F"
				+"E23BC54BCDC57A9ACD1D5585C3"
				+"03F201EF4E8B806AFB809DB1A3"
				+"DB1CD112AC884F164A67B99C7D"
				+"6E5A8A6DF1D3CAE6D7ED3D5BE7"
				+"25B2DE4ADE23FA679BF4EB15A9"
				+"3D8A6E29C7FFA1A70DE2E54F59"
				+"3D908A3BF9EBBD760BBFDC8DB8"
				+"B54497E6C5BE0E4A4DAC29E5");
		map.put("DF03", "14");
		map2.put("DF03", "A075306EAB0045BAF7"
				+"2CDD33B3B678779DE1F527");
		map.put("DF05", "08");
		map2.put("DF05", "3230313531323331");
		map.put("DF06", "01");
		map2.put("DF06", "01");
		map.put("DF07", "01");
		map2.put("DF07", "01");

		list.add(new HashMap<String,String>(map));
		list2.add(new HashMap<String,String>(map2));
	}
	
	/**
	 * Returns null for every offset.
	 */
	public Map<String, String> getRecord(int offset){
		return null;
	}
	/**
	 * The map parameter hides the field of the same name; the method returns null either way.
	 */
	public String findValue(String __key,Map<String, String> map){
		return null;
	}

}
