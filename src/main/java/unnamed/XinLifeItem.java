package unnamed;

/**
 * One row of the 信生活 list: a title, a short text and the page it opens.
 */
public class XinLifeItem {
    public String title;
    public String content;
    public String url;

    public XinLifeItem(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }
}
