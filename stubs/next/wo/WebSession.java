// Stand-in for the framework's WebSession: an id, languages, time out, last use and page.
package next.wo;

import java.util.UUID;
import next.util.ImmutableVector;

public class WebSession {

    String id = UUID.randomUUID().toString();
    ImmutableVector languages;
    double timeOut;
    long lastUse;
    Component page;

    public ImmutableVector languages() {
        return languages;
    }

    public void setLanguages(ImmutableVector value) {
        languages = value;
    }

    public void setTimeOut(double seconds) {
        timeOut = seconds;
    }
}
