// Stand-in for the framework's WebApplication: serves Application over HTTP, a session per visitor.
package next.wo;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class WebApplication {

    static WebApplication application;
    Context context;
    Map<String, WebSession> sessions = new HashMap<>();

    public WebApplication() {
        application = this;
    }

    public static void main(String[] args) throws Exception {
        WebApplication application = (WebApplication)Class.forName("Application").getDeclaredConstructor().newInstance();
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            Response response = application.handleRequest(new Request(exchange.getRequestURI().getPath(),
                    new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1")));
            String charset = Response.ENCODINGS[response.encoding];
            byte[] bytes = response.contentString().getBytes(charset);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=" + charset);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    public Response handleRequest(Request request) {
        String[] parts = request.path.split("/");
        WebSession session = sessions.remove(parts.length > 1 ? parts[1] : "");
        long now = System.currentTimeMillis();
        boolean known = session != null && now - session.lastUse <= session.timeOut * 1000;
        if (!known) {
            session = createSession();
            session.page = pageWithName("Main");
        }
        sessions.put(session.id, session);
        session.lastUse = now;
        context = new Context();
        context.session = session;
        context.page = session.page;
        takeValuesFromRequest(request, context);
        // The stub finds the action by drawing the page again into a discarded response and
        // counting links, whereas the framework runs a separate invoke-action phase.
        if (known && parts.length > 2) {
            context.element = Integer.parseInt(parts[2]);
            context.page.appendToResponse(new Response(), context);
            context.element = context.count = 0;
        }
        session.page = context.page;
        Response response = new Response();
        appendToResponse(response, context);
        return response;
    }

    public void takeValuesFromRequest(Request request, Context context) {
        try {
            for (String pair : request.form.split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2) {
                    // Form values go straight into the page fields named like the form keys,
                    // whereas the framework passes them through its form elements' bindings.
                    Component.field(context.page, keyValue[0]).set(context.page, request.decode(keyValue[1]));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void appendToResponse(Response response, Context context) {
        context.page.appendToResponse(response, context);
    }

    public WebSession createSession() {
        return new WebSession();
    }

    public WebSession session() {
        return context.session;
    }

    public Component pageWithName(String name) {
        try {
            return (Component)Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
