/*
 * Flattens an XML stream into a map from element name to its non-blank text, using Android's pull
 * parser in one pass.
 */
package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 平面XML解析：每个元素的标签名对应其文字内容，嵌套层次不保留。
 */
public class XmlMapParser {

    /**
     * 返回 标签名 -> 文字 的表；只有空白的内容不计入，同名元素以后出现的为准。
     */
    public HashMap<String, String> parse(InputStream in) throws Exception {
        HashMap<String, String> map = new HashMap<String, String>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        String tag = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (event == XmlPullParser.TEXT && tag != null && !parser.isWhitespace()) {
                map.put(tag, parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                // Clearing on every end tag drops text that follows a closed child: in
                // <a><b>x</b>y</a> only b=x is kept.
                tag = null;
            }
        }
        return map;
    }
}
