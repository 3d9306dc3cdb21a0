package cn.com.brivotia.netsign.crypto.util;

import cn.com.brivotia.netsign.crypto.algorithm.DigestAlgorithm;
import cn.com.brivotia.netsign.crypto.algorithm.SymmetricalAlgorithm;
import cn.com.brivotia.netsign.crypto.exception.CryptoException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * <p>
 * Description: <p/> the util class used to get information of symmetric algorithm<p/>获取对称密钥算法信息的
 */
public class AlgorithmUtil {
	/**
	 * save all the digest algorithm
	 * key:calledName  value:DigestAlgorithm instance
	 */
	private static Map digestAlgs = new HashMap();
	
	/**
	 * save all the digest algorithm
	 * key:oid  value:DigestAlgorithm instance
	 */
	private static Map digestAlgs1 = new HashMap();
	
	/**
	 * save all the Symmetrical algorithm
	 * key:calledName  value:SymmetricalAlgorithm instance
	 */
	private static Map symmetricalAlgs = new HashMap();
	
	/**
	 * save all the Symmetrical algorithm
	 * key:oid  value: SymmetricalAlgorithm instance
	 */
	private static Map symmetricalAlgs1 = new HashMap();
	
	/**
	 * The builder validates, so the file must pass its DTD. Both I/O and parse errors come back as
	 * CryptoException.
	 */
	private static Document createDocument(String file) throws CryptoException{
		SAXBuilder builder = new SAXBuilder(true);
		Document doc = null;
		try {
			doc = builder.build(new File(file));
		} catch (IOException e) {
			throw new CryptoException(e);
		} catch (JDOMException e) {
			throw new CryptoException(e);
		}
		return doc;
	}
	
	/**
	 * Upper-cases before checking the prefix, so "0x" and "0X" are both stripped. For example
	 * "0x1f" gives "1F", which parses as 31 in base 16.
	 */
	private static String convertValue(String value){
		value = value.toUpperCase();
		if(value.startsWith("0X")){
			value = value.substring(2);
		}
		return value;
	}
	
	private static void parseDigestAlgForHard(Element algEle) throws CryptoException{
		// Names are stored upper-cased, so name lookups must pass upper-case names.
		String name = algEle.getAttributeValue("name").trim().toUpperCase();
		//key-algorithm,required
		Element ele = algEle.getChild("key-algorithm");
		String temp = ele.getAttributeValue("value").trim();
		if(temp == null){
			throw new CryptoException("do not exist element key-algorithm");
		}
		int value = 0;
		try{
			// Parsed as hex, so "10" yields 16, not 10.
			value = Integer.parseInt(convertValue(temp),16);
		}catch(NumberFormatException e){
			throw new CryptoException(e);
		}
		
		//oid,required
		ele = algEle.getChild("oid");
		String oid = ele.getAttributeValue("value").trim();
		
		DigestAlgorithm da = new DigestAlgorithm(name,oid,value);
		
		//put this algorithm to the list
		digestAlgs.put(name, da);
		digestAlgs1.put(oid, da);
	}
	
	private static void parseDigestAlgForSoft(Element algEle){
		String name = algEle.getAttributeValue("name").trim().toUpperCase();
		//oid,required
		Element ele = algEle.getChild("oid");
		String oid = ele.getAttributeValue("value").trim();
		
		// Soft entries carry no hardware value, so -1 marks it.
		DigestAlgorithm da = new DigestAlgorithm(name,oid,-1);
		
		//put this algorithm to the list
		digestAlgs.put(name, da);
		digestAlgs1.put(oid, da);
	}
	
	/**
	 * parse SymmetricalAlg
	 * 
	 * @param algEle Element
	 */
	private static void parseSymmetricalAlgForHard(Element algEle) throws CryptoException{
		// Any NumberFormatException from the numeric parses below is wrapped as CryptoException.
		try{
			SymmetricalAlgorithm sa = new SymmetricalAlgorithm();
			//name required
			String name = algEle.getAttributeValue("name").trim().toUpperCase();
			sa.setName(name);
			//key-type required
			Element ele = algEle.getChild("key-type");
			String temp = ele.getAttributeValue("value").trim();
			if(temp == null){
				throw new CryptoException("do not exist element key-type");
			}
			// key-type, key-gen-mechanism and key-enc-algorithm are all hex, with an optional 0x
			// prefix.
			sa.setType(Long.parseLong(convertValue(temp),16));
			//key-gen-mechanism required
			ele = algEle.getChild("key-gen-mechanism");
			sa.setMechanism(Long.parseLong(convertValue(ele.getAttributeValue("value").trim()),16));
			//key-enc-algorithm  required
			ele = algEle.getChild("key-enc-algorithm");
			sa.setAlgorithm(Long.parseLong(convertValue(ele.getAttributeValue("value").trim()),16));
			//oid required
			ele = algEle.getChild("oid");
			String oid = ele.getAttributeValue("value").trim();
			sa.setOId(oid);
			//has iv required
			ele = algEle.getChild("has-iv");
			// True only for "true" in any case; any other text, or no attribute, gives false.
			boolean hasIv = new Boolean(ele.getAttributeValue("value")).booleanValue();
			sa.setIv(hasIv);
			
			if(hasIv){
				//iv-length
				ele=algEle.getChild("iv-length");
				if(ele!=null){
					// Decimal. The element may be absent (keeps 8), or it may lack value, which
					// falls back to "8".
					int vl=Integer.parseInt(ele.getAttributeValue("value","8").trim());
					sa.setIVLength(vl);
				}
			}
			
			//is seq param required
			ele = algEle.getChild("is-seq-param");
			boolean isSeq = new Boolean(ele.getAttributeValue("value")).booleanValue();
			sa.setSeq(isSeq);
			
			if(isSeq){
				//iv-param-version
				ele = algEle.getChild("iv-param-version");
				temp = ele.getAttributeValue("value").trim();
				if(temp == null){
					throw new CryptoException("do not exist element iv-param-version");
				}
				// Decimal here, unlike the hex fields above.
				sa.setIvParamVersion(Integer.parseInt(temp,10));
			}
			
			// The same instance goes into both maps, so name and oid lookups return one shared
			// object.
			symmetricalAlgs.put(name, sa);
			symmetricalAlgs1.put(oid, sa);
		}catch(NumberFormatException e){
			throw new CryptoException(e);
		}
	}
	
	private static void parseSymmetricalAlgForSoft(Element algEle) throws CryptoException{
		SymmetricalAlgorithm sa = new SymmetricalAlgorithm();
		//name required
		String name = algEle.getAttributeValue("name").trim().toUpperCase();
		sa.setName(name);
		
		//key-gen-mechanism required
		Element ele = algEle.getChild("key-gen-mechanism");
		// Soft mode keeps the mechanism and algorithm as strings; type stays -1.
		sa.setMechanismString(ele.getAttributeValue("value").trim());
		
		//key-enc-algorithm  required
		ele = algEle.getChild("key-enc-algorithm");
		sa.setAlgorithmString(ele.getAttributeValue("value").trim());
		
		//oid required
		ele = algEle.getChild("oid");
		String oid = ele.getAttributeValue("value").trim();
		sa.setOId(oid);
		//has iv required
		ele = algEle.getChild("has-iv");
		boolean hasIv = new Boolean(ele.getAttributeValue("value")).booleanValue();
		sa.setIv(hasIv);
		if(hasIv){
			//iv-length
			ele=algEle.getChild("iv-length");
			if(ele!=null){
				// A non-numeric iv-length throws NumberFormatException unwrapped here, since this
				// method has no catch.
				int vl=Integer.parseInt(ele.getAttributeValue("value","8").trim());
				sa.setIVLength(vl);
			}
		}
		
		//is seq param required
		ele = algEle.getChild("is-seq-param");
		boolean isSeq = new Boolean(ele.getAttributeValue("value")).booleanValue();
		sa.setSeq(isSeq);
		
		if(isSeq){
			//iv-param-version
			ele = algEle.getChild("iv-param-version");
			String temp = ele.getAttributeValue("value").trim();
			if(temp == null){
				throw new CryptoException("do not exist element iv-param-version");
			}
			sa.setIvParamVersion(Integer.parseInt(temp,10));
		}
		
		symmetricalAlgs.put(name, sa);
		symmetricalAlgs1.put(oid, sa);
	}
	
	/**
	 * initialize the info of symmetric algorithm from cfgFile
	 * <p/>从cfgFile文件读出对称密钥算法信息
	 * @param cfgFile the CFG_FILE
	 * @param module hard or soft
	 * @throws CryptoException if anything wrong
	 */
	public static void initialize(String cfgFile,String module){
		// The maps are static and this method does not clear them. Calling it again merges new
		// entries and overwrites matching names and oids.
		try{
			Document doc = createDocument(cfgFile);
			Element ele = doc.getRootElement();
			
			//judge if module is fit
			String mode = ele.getAttributeValue("mode");
			// module must equal the root's mode attribute exactly. A missing mode attribute also
			// fails here.
			if(!module.equals(mode)){
				throw new CryptoException("Invalid algorithm-list mode: " + ele.getAttributeValue("mode"));
			}
			
			Element digest = ele.getChild("digest-algorithm-list");//digest algorithm list element
			Element symmetrical = ele.getChild("symmetrical-algorithm-list");//symmetrical algorithm list element
			// Digests are parsed before symmetric algorithms. If an element fails, the entries
			// already parsed stay in the maps.
			Iterator it = digest.getChildren().iterator();
			while(it.hasNext()){
				// Only "soft" selects the soft parsers; any other matching mode uses the hard
				// ones.
				if(module.equals("soft")){
					parseDigestAlgForSoft((Element)it.next());
				}else{
					parseDigestAlgForHard((Element)it.next());
				}
			}
			
			it = symmetrical.getChildren().iterator();
			while(it.hasNext()){
				if(module.equals("soft")){
					parseSymmetricalAlgForSoft((Element)it.next());
				}else{
					parseSymmetricalAlgForHard((Element)it.next());
				}
			}
		}catch(CryptoException e){
			// Rethrows the checked CryptoException without declaring it, so callers get it with no
			// throws clause.
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * get DigestAlgorithm instance  by the  known name
	 * <p/>用名称作为从摘要算法表中取得摘要算法信息
	 * @param name String
	 * @return DigestAlgorithm
	 */
	public static DigestAlgorithm getDigestAlgByName(String name){
		// Returns null for an unknown name. The key is not upper-cased here, so "sha1" misses
		// "SHA1".
		return (DigestAlgorithm)digestAlgs.get(name);
	}
	
	/**
	 * get DigestAlgorithm instance  by the known OID
	 * <p/>用OID作为从摘要算法表中取得摘要算法信息
	 * @param oid String
	 * @return DigestAlgorithm
	 */
	public static DigestAlgorithm getDigestAlgByOId(String oid){
		// Returns null for an unknown oid; the oid must match the trimmed configuration text
		// exactly.
		return (DigestAlgorithm)digestAlgs1.get(oid);
	}
	
	/**
	 * get SymmetricalAlgorithm instance  by the  known name
	 * <p/>用名称作为从对称密钥算法表中取得摘要算法信息
	 * @param name String
	 * @return SymmetricalAlgorithm
	 */
	public static SymmetricalAlgorithm getSymmetricalAlgByName(String name){
		// Returns the shared instance, or null. The name must already be upper-case.
		return (SymmetricalAlgorithm)symmetricalAlgs.get(name);
	}
	
	 /**
	  * get SymmetricalAlgorithm instance  by the known OID
	  * <p/>用OID作为从对称密钥算法表中取得摘要算法信息
	  * @param oid String
	  * @return SymmetricalAlgorithm
	  */
	public static SymmetricalAlgorithm getSymmetricalAlgByOId(String oid){
		return (SymmetricalAlgorithm)symmetricalAlgs1.get(oid);
	}
	
	/**
	 * get Symmetrical Algorithm's names
	 * @return String[]
	 */
	public static String[] getSymmetricalAlgNames(){
		// Order follows HashMap iteration and is unspecified.
		String keys[] = new String[symmetricalAlgs.size()];
		symmetricalAlgs.keySet().toArray(keys);
		return keys;
	}
	
	 /**
	  * get digest Algorithm's names
	  * @return String[]
	  */
	public static String[] getDigestAlgNames(){
		String keys[] = new String[digestAlgs.size()];
		digestAlgs.keySet().toArray(keys);
		return keys;
	}
	
	public static void main(String[] args){
		// The path is relative to the working directory.
		AlgorithmUtil.initialize("config/algorithm.xml","hard");
		System.out.println(AlgorithmUtil.getSymmetricalAlgByName("RC4").getType());
	}

	/**
	 * Rethrows the given throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
