/*
 * Runs a card application through hex APDU strings sent via ApduChannel.send, whose reply map
 * carries ret, sw and outdata; a step succeeds only when ret is "0" and sw is "9000".
 * checkCardState is a two-command exchange in which a MAC over the card's first reply is appended
 * to the second command, and signWithKey and readFileData both require it to return 0 before
 * sending their own commands. signWithKey selects a key, sends a SHA-1 digest in chunks and then
 * fetches the signature. readFileData reads a length-prefixed file in 255-byte pieces, picking the
 * file through the static appIndex.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class CardApduHelper{
	/**
	 * Static, so one value is shared by every caller; readFileData issues its first read only when
	 * it is 1 or 2, each choosing a different file.
	 */
	private static int appIndex = 1;




    public static int getAppIndex() {
		return appIndex;
	}


	public static void setAppIndex(int appIndex) {
		CardApduHelper.appIndex = appIndex;
	}


    /**
     * 选择卡内应用
     * @return 选择结果诊断
     *         0----成功
     *         1----选择中间件应用返回中间件自身错误
     *         2----选择中间件应用返回状态码不正确
     */
    public static int checkSelectResult() {
        String apdu = "01A4040008BDBBD0D0CDA8100100";

        Map<String,String> result = Sumavision.Library.ApduChannel.send(apdu);

        String ret = result.get("ret");
        String sw = result.get("sw");
        String outData = result.get("outdata");

        // ret is tested before sw, so a middleware error reports 1 even if the status word is also
        // wrong.
        if (!ret.equals("0")) {
            return 1;
        }

        if (!sw.equals("9000")) {
            return 2;
        }

        return 0;

    }
    /**
     * 对数据的SHA1摘要进行签名
     * @param hex_hash  十六进制数据，发送前先计算SHA1
     * @param cardAppId  中间件中的应用标识
     * @param curve  曲线标识：0或1
     *
     * @return ret为0时signData为签名数据；ret为1、2、3表示失败；分段发送失败时返回null
    */
    public static Map<String,String> signWithKey(String hex_hash, String cardAppId,byte curve) {

        // Holds ret and, on success, signData; a failed chunk transfer returns null instead, so
        // callers must check for both.
        Map<String, String> result = new HashMap<String, String>();
        try {
            String apdu = "";

            // The card check runs here and again after key selection; failing either gives ret 2.
            if (checkCardState() != 0) {

                result.put("ret","2");
                return result;
            }

            // curve only changes the last byte of the select command, and cardAppId is spliced in
            // as raw hex; any other curve returns ret 2 before any select is sent.
            if (curve == 0) {
                apdu = "013382A6068001"+cardAppId+"820112";

            }
            else if(curve == 1){

                apdu = "013382A6068001"+cardAppId+"820132";
            }
            else{
                result.put("ret","2");
                return result;
            }

            Map<String, String> resultSel = Sumavision.Library.ApduChannel.send(apdu);


            String ret = resultSel.get("ret");
            String sw = resultSel.get("sw");
            String outData = resultSel.get("outdata");

            if (!ret.equals("0")) {
                result.put("ret", "1");
                return result;
            }

            if (!sw.equals("9000")) {
                result.put("ret", "3");
                return result;
            }

            int ret2 = checkCardState();
            if (ret2 == 0) {
                // The digest sent is the SHA-1 of the bytes hex_hash decodes to, not hex_hash
                // itself, so it is always 20 bytes, 40 hex characters.
                byte[] hash = BytesConverter.hexStringToBytes(hex_hash);
                byte[] sha1 = sha1(hash);
                String outString = BytesConverter.bytesToHexString(
                        sha1, sha1.length);

                // 每段最多250字节，分段发送
                int sessionNum = (outString.length() / 2) / 250;
                // Rounds up to whole 250-byte chunks: for the 20-byte digest 20 / 250 is 0 and the
                // remainder bumps it to 1, so one final chunk is sent.
                if ((outString.length() / 2) % 250 != 0) {
                    sessionNum++;
                }
                int i = 1;
                for (i = 1; i <= sessionNum; i++) {
                    String dataString;
                    // Hex characters to take: 500 for every chunk but the last, which takes the
                    // remainder, e.g. 40 % 500 = 40 gives substring(0, 40).
                    int changdu = i != sessionNum ? 500 : outString

                            .length() % (250 * 2);

                    dataString = outString.substring(

                            (i - 1) * 250 * (2), (i - 1) * 250 * (2) + changdu);

                    String ins;
                    // The last chunk goes with the header ending 80, earlier ones with 81; the
                    // length byte is the chunk size in hex, so 20 bytes gives 14.
                    if (i == sessionNum) {
                        ins = "012A9080"+ Integer.toHexString(dataString.length() / 2)
                                + dataString;
                        Map<String, String> result2 = Sumavision.Library.ApduChannel.send(ins);
                        String ret6 = result2.get("ret");
                        String sw6 = result2.get("sw");
                        String outData6 = result2.get("outdata");
                        outData = outData + outData6;
                        if (!ret6.equals("0")) {
                            return null;
                        }
                        if (!sw6.equals("9000")) {
                            return null;
                        }
                    } else {
                        ins = "012A9081"+ Integer.toHexString(dataString.length() / 2)
                                + dataString;
                        Map<String, String> result2 = Sumavision.Library.ApduChannel.send(ins);
                        String ret7 = result2.get("ret");
                        String sw7 = result2.get("sw");
                        outData = outData + result2.get("outdata");
                        if (!ret7.equals("0")) {
                            return null;
                        }
                        if (!sw7.equals("9000")) {
                            return null;
                        }
                    }

                }

                // Sent once every chunk is accepted; its outdata alone becomes signData, replacing
                // what was gathered from the chunk replies.
                apdu = "012A9E9A00";
                Map<String, String> resultSign = Sumavision.Library.ApduChannel.send(apdu);
                ret = resultSign.get("ret");
                sw = resultSign.get("sw");
                outData = resultSign.get("outdata");
                if (!ret.equals("0")) {
                    result.put("ret","1");
                    return result;
                }
                if (!sw.equals("9000")) {
                    result.put("ret","3");
                    return result;
                }

                result.put("ret","0");
                result.put("signData", outData);
                return result;//result签名结果
            } else {
                result.put("ret","2");
                return result;
            }

        } catch (Exception e) {
            // Any exception, including a missing SHA-1 provider, is printed and reported as ret 3.
            e.printStackTrace();
            result.put("ret","3");
        }
        return result;
    }
    /**
     * SHA1 摘要算法
     * @param srece 需要计算摘要的数据
     * @return 返回sha1散列值 byte[] 型
     * @throws NoSuchAlgorithmException
     */
    public static byte[] sha1(byte[] srece) throws NoSuchAlgorithmException {
        //获取sha1消息摘要
        MessageDigest sha = MessageDigest.getInstance("SHA1");
        sha.update(srece);

        //返回Sha1摘要算法散列值
        return sha.digest();
	}

    /**
     * 卡片状态检查
     * @return 状态结果诊断
     *         0、----卡片状态良好 1、----返回中间件错误  2、----返回状态码不正确
     */
    public static int checkCardState() {
        // 发送指令查询卡片状态
        String apdu = "0184000008";
        Map<String, String> result = Sumavision.Library.ApduChannel.send(apdu);
        String ret = result.get("ret");
        String sw = result.get("sw");
        String outData = result.get("outdata");


        if (ret.equals("0")) {
            if (sw.equals("9000")) {
                // 用返回数据计算MAC，拼入下一条指令
                apdu = "0182000008";
                // The key is the first 32 hex characters, 16 bytes, of the derived key string, and
                // the MAC is taken over the card's reply to the first command.
                String mac = MacCalculator.mac(

                        MacCalculator.deriveKey("KEY_SEED_PLACEHOLDER").substring(0, 32),
                        outData, true, true);

                // Only the first 16 hex characters, 8 bytes, of the upper-cased MAC are appended.
                apdu += mac.toUpperCase().subSequence(0, 16);
                result = Sumavision.Library.ApduChannel.send(apdu);
                ret = result.get("ret");
                sw = result.get("sw");
                outData = result.get("outdata");
                // Both commands map failures to the same codes, 1 for middleware and 2 for status,
                // so the caller cannot tell which command failed.
                if (ret.equals("0")) {
                    if (sw.equals("9000")) {
                        return 0;
                    } else {
                        return 2;
                    }
                } else {
                    return 1;
                }

            } else {
                return 2;
            }
        } else {
            return 1;
        }
    }
    /**
     * 读取数据
     */
    public static String readFileData() {
        // A failed card check or read returns the empty string, which an empty file also yields.
        if (checkCardState() == 0) {

            Map<String, String> result = null;
            String resultString = "";
            int fileLength = 0;
            // At most ten reads of 255 bytes, 2550 bytes including the 2-byte length prefix.
            for (int i = 1; i <= 10; i=i+ 1) {

                if(i==1){

                    if(appIndex==1){
                        result = Sumavision.Library.ApduChannel
                                .send("01B08D00"+ Integer.toHexString( 255));
                    }else if(appIndex==2){
                        result = Sumavision.Library.ApduChannel
                                .send("01B08E00"+ Integer.toHexString( 255));
                    }

                }else if(i==2)
                {
                    // Offset 255 is ff, so two zero digits pad it to 00ff.
                    result = Sumavision.Library.ApduChannel
                            .send("01B000"+ Integer.toHexString((i-1) * 255)
                                    + Integer.toHexString( 255));
                }else{

                    // From i = 3 the offset has three hex digits, e.g. 510 is 1fe, padded by one
                    // zero to 01fe; the largest, 2295 at i = 10, is 8f7.
                    result = Sumavision.Library.ApduChannel
                            .send("01B00"+ Integer.toHexString((i-1) * 255)
                                    + Integer.toHexString( 255));

                }
                String ret = result.get("ret");
                String sw = result.get("sw");
                String outData = result.get("outdata");
                resultString += outData;
                if (!ret.equals("0")) {
                    return "";
                }
                if (!sw.equals("9000")) {
                    return "";
                }
                if (i == 1) {
                    // The first 4 hex characters of the first reply are the data length; adding 2
                    // counts that prefix in the countdown.
                    fileLength = Integer.valueOf(resultString.substring(0,
                            0 + 4), 16) + 2;
                }
                // Counts down by one chunk per read, starting from the data length plus the 2-byte
                // prefix. For example, a length of 600 leaves 347, then 92, then -163, so three reads.
                fileLength = fileLength - 255;
                if (fileLength <= 0) {
                    break;
                }
            }

            // Drops the 4-character prefix and keeps exactly length × 2 hex characters, discarding
            // padding from the last read; length 600 keeps characters 4 to 1204.
            String outData = resultString.substring(4, 4
                    + Integer.valueOf(
                    resultString.substring(0, 0 + 4), 16)
                    * 2);
            return outData;// outData数据结果

        }
        return ""; //失败

    }




}
