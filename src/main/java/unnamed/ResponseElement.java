package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One element of a server's XML reply: its name, its text and its child elements.
 */
public class ResponseElement {
    private final String name;
    private final String text;
    private final List<ResponseElement> children = new ArrayList<ResponseElement>();

    /** Parses a whole XML reply and returns its root element. */
    public static ResponseElement parse(InputStream in) throws Exception {
        return new ResponseElement(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
    }

    private ResponseElement(Element element) {
        name = element.getTagName();
        text = element.getTextContent();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                children.add(new ResponseElement((Element) node));
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public List<ResponseElement> getChildren() {
        return children;
    }
}
