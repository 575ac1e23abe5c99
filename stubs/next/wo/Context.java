// Stand-in for the framework's Context: the session, the page and the element whose action is called.
package next.wo;

public class Context {

    WebSession session;
    Component page;
    int element, count;

    public Component page() {
        return page;
    }
}
