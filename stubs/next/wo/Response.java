// Stand-in for the framework's Response: the page's text and the encoding it is sent in.
package next.wo;

public class Response {

    static final String[] ENCODINGS = {null, "US-ASCII", null, "EUC-JP", "UTF-8", "ISO-8859-1"};
    StringBuilder content = new StringBuilder();
    int encoding = 4;

    public void appendContentString(String text) {
        content.append(text);
    }

    public String contentString() {
        return content.toString();
    }

    public void setContentEncoding(int value) {
        encoding = value;
    }
}
