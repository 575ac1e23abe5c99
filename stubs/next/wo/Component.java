// Stand-in for the framework's Component: draws NAME.html and looks strings up by language.
package next.wo;

import java.lang.reflect.Field;
import java.util.*;
import java.util.regex.*;

public class Component {

    static final Pattern TAG = Pattern.compile("\\{\\{([#@>]?)([\\w.]+) ?(\\w*)=?([\\w.]*)}}");

    public String name() {
        return getClass().getName();
    }

    public WebApplication application() {
        return WebApplication.application;
    }

    public Context context() {
        return application().context;
    }

    public WebSession session() {
        return context().session;
    }

    public String stringForKeyInTable(String key, String table, String otherwise) {
        for (Object language : session().languages()) {
            try {
                return ResourceBundle.getBundle(language + "." + table).getString(key);
            } catch (MissingResourceException e) {
            }
        }
        return otherwise;
    }

    public void appendToResponse(Response response, Context context) {
        try {
            // Templates here are one class-named .html resource with {{ }} tags, whereas framework
            // components pair their HTML with a separate bindings file.
            draw(new String(getClass().getResourceAsStream("/" + name() + ".html").readAllBytes(), "UTF-8"), response);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void draw(String template, Response response) throws Exception {
        Matcher tag = TAG.matcher(template);
        int at = 0;
        while (tag.find(at)) {
            response.appendContentString(template.substring(at, tag.start()));
            at = tag.end();
            String kind = tag.group(1), key = tag.group(2);
            Context context = context();
            if (kind.equals("#")) {
                String end = "{{/" + key + "}}";
                int close = template.indexOf(end, at);
                for (Object item : (List<?>) value(this, key)) {
                    field(this, tag.group(3)).set(this, item);
                    draw(template.substring(at, close), response);
                }
                at = close + end.length();
            } else if (kind.equals("@")) {
                // Action links carry only the session id and a flat link count, whereas framework
                // action URLs also carry a context number and a dotted element id.
                response.appendContentString("/" + context.session.id + "/" + ++context.count);
                if (context.count == context.element) {
                    Object page = getClass().getMethod(key).invoke(this);
                    if (page instanceof Component) {
                        context.page = (Component)page;
                    }
                }
            } else if (kind.equals(">")) {
                Component component = application().pageWithName(key);
                field(component, tag.group(3)).set(component, value(this, tag.group(4)));
                component.appendToResponse(response, context);
            } else {
                response.appendContentString(Objects.toString(value(this, key), ""));
            }
        }
        response.appendContentString(template.substring(at));
    }

    static Field field(Object object, String name) throws Exception {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static Object value(Object object, String path) throws Exception {
        for (String key : path.split("\\.")) {
            try {
                object = field(object, key).get(object);
            } catch (NoSuchFieldException e) {
                object = object.getClass().getMethod(key).invoke(object);
            }
        }
        return object;
    }
}
