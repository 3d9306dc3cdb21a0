package cn.com.brivotia.netsign.crypto.algorithm;

import com.edog.ELibrary;

/**
 * <p>
 * Description: <p/>用来存放对称密钥算法的信息
 * <p/>Used to save the infomation about the Symmetrical algorithm
 */
public class SymmetricalAlgorithm {
	/** key algorithm's name*/
	private String name = null;
	
	/** key type */
	private long type = -1; 
	
	/** key generate's mechanism */
	private long mechanism = -1; 
	/**
	 * Textual mechanism; only the soft parser sets it. The hard parser sets the numeric mechanism
	 * instead.
	 */
	private String mechanismStr = null;
	
	/** key encrypt's algorithm*/
	private long algorithm = -1;
	/**
	 * Textual algorithm; only the soft parser sets it. The hard parser sets the numeric algorithm
	 * instead.
	 */
	private String algorithmStr = null;
	
	/** has iv(initial vector) parameter,true: has;false: has not*/
	private boolean iv = false;
	
	/** OID */
	private String oid = null;
	
	/**True: is seq(sequence), false: is not seq*/
	private boolean seq = false;
	
	/**
	 * version number of iv parameter,default[-1]
	 */
	private int ivParamVersion = -1;
	
	/**
	 *length of iv parameter,default[8]
	 */
	private int ivLength=8;

	static {
		ELibrary.getLibrary().i1("ODM5");
	}
	
	/**
	 * Stays 8 unless the configuration has has-iv true and an iv-length element.
	 */
	public int getIVLength(){
		return ivLength;
	}
	
	/**
	 * Instances are shared through the lookup maps, so changes here are seen by every later
	 * lookup.
	 */
	public void setIVLength(int vl){
		ivLength=vl;
	}
	
	/**
	 * Get Key Algorithm Name
	 * @return Key Algorithm Name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Set Key Algorithm Name
	 * @param name Key Algorithm Name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Get key Type
	 * @return key Type
	 */
	public long getType() {
		return type;
	}
	
	/**
	 * Set key Type
	 * @param type  key Type
	 */
	public void setType(long type) {
		this.type = type;
	}

	/**
	 * Get Mechanism
	 * @return Mechanism
	 */
	public long getMechanism() {
		return mechanism;
	}
	
	/**
	 * Set  Mechanism,used for key generate hardware
	 * @param mechanism  Mechanism,used for key generate hardware
	 */
	public void setMechanism(long mechanism) {
		this.mechanism = mechanism;
	}
	
	public String getMechanismString(){
		return mechanismStr ;
	}
	
	public void setMechanismString(String mechanismStr){
		this.mechanismStr = mechanismStr;
	}

	/**
	 * Get Algorithm
	 * 获取算法
	 * @return Algorithm
	 */
	public long getAlgorithm() {
		return algorithm;
	}
	
	 /**
	 * Set Algorithm,used for use of  keys on hardware 
	 * 设置算法,用于硬件上密钥的使用
	 * @param algorithm  Algorithm,used for use of  keys on hardware 
	 */
	public void setAlgorithm(long algorithm) {
		this.algorithm = algorithm;
	}
	
	 public String getAlgorithmString(){
		 return algorithmStr ;
	 }
	 
	 public void setAlgorithmString(String algorithmStr){
		 this.algorithmStr = algorithmStr;
	 }

	 /**
	  * Judge if have iv(initial vector) parameter
	  * 判断算法是否有初始化矢量参数
	  * @return True: have;False: have not
	  */
	 public boolean hasIv() {
		 return iv;
	 }
	 
	 /**
	  * Set iv(initial vector) parameter
	  * 设置 iv(initial vector)参数
	  * @param iv True: have;False: have not
	  */
	 public void setIv(boolean iv) {
		 this.iv = iv;
	 }

	 /**
	  * Get OID(object identifier)
	  * 获取加密算法的OID(object identifier)
	  * @return OID(object identifier)
	  */
	 public String getOId() {
		 return oid;
	 }
	 
	 /**
	  * Set OID(object identifier)
	  * 设置加密算法的OID(object identifier)
	  * @param oid object identifier
	  */
	 public void setOId(String oid) {
		 this.oid = oid;
	 }

	 /**
	  * Judge if iv parameter is SEQUENCE type
	  * 判断iv参数是否为SEQUENCE类型    
	  * @return True: is SEQUENCE type;False: is not
	  */
	 public boolean isSeq() {
		 // Only when this is true does the parser read iv-param-version; otherwise that stays -1.
		 return seq;
	 }
	 
	 /**
	  * Set iv parameter is SEQUENCE type
	  * 设置iv参数是否为SEQUENCE类型    
	  * @param seq True: is SEQUENCE type;False: is not
	  */
	 public void setSeq(boolean seq) {
		 this.seq = seq;
	 }

	 /**
	  * Get version number of iv parameter
	  * 获取iv参数的版本号
	  * @return Version number of iv parameter
	  */
	 public int getIvParamVersion() {
		 return ivParamVersion;
	 }
	 
	 /**
	  * Set version number of iv parameter
	  * 设置iv参数的版本号
	  * @param ivParamVersion  Version number of iv parameter
	  */
	 public void setIvParamVersion(int ivParamVersion) {
		 this.ivParamVersion = ivParamVersion;
	 }

}
