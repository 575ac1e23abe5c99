/*
 * Session with a timeout of 120 that stores the Japanese encoding value, which Application sets on
 * creation and reads on each request.
 */
import next.wo.WebSession;

public class Session extends WebSession {

    public Session() {
        setTimeOut(120.0);
    }

    int japaneseCharacterEncoding;

    public int japaneseCharacterEncoding() {
        return japaneseCharacterEncoding;
    }

    public void setJapaneseCharacterEncoding(int value) {
        japaneseCharacterEncoding = value;
    }
}
