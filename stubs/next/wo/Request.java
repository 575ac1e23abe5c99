// Stand-in for the framework's Request: the path and the form, its values decoded in the encoding set.
package next.wo;

import java.net.URLDecoder;

public class Request {

    String path, form;
    int encoding = 4;
    boolean detection;

    public Request(String path, String form) {
        this.path = path;
        this.form = form;
    }

    public void setDefaultFormValueEncoding(int value) {
        encoding = value;
    }

    public void setFormValueEncodingDetectionEnabled(boolean value) {
        detection = value;
    }

    String decode(String text) throws Exception {
        byte[] bytes = URLDecoder.decode(text, "ISO-8859-1").getBytes("ISO-8859-1");
        String value = new String(bytes, Response.ENCODINGS[encoding]);
        return detection && value.contains("\uFFFD") ? new String(bytes, "UTF-8") : value;
    }
}
