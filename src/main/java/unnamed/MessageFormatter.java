/*
 * Builds tag text by plain concatenation without escaping, so values containing "<" or "&" are
 * written as they are. tag must not be null, because equals is called on it. For example, tag
 * "REQ" with A=1 and B=null gives "<REQ><A>1</A><B></B></REQ>".
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 报文组装：把有序的键值对写成 <tag><k>v</k>...</tag>。
 */
public class MessageFormatter {

    /**
     * 按插入顺序输出每个键值对，值原样写入（可以是已组装好的子报文）；tag为空时不加外层标签。
     */
    public static String format(String tag, LinkedHashMap<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        if (!tag.equals(""))
            sb.append("<").append(tag).append(">");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            sb.append("<").append(field.getKey()).append(">");
            sb.append(field.getValue() == null ? "" : field.getValue());
            sb.append("</").append(field.getKey()).append(">");
        }
        if (!tag.equals(""))
            sb.append("</").append(tag).append(">");
        return sb.toString();
    }
}
