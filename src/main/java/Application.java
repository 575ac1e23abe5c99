/*
 * Application object that forces a repeated garbage collection on every tenth handled request and
 * gives each new session the shared language list and a Japanese encoding value. On each request
 * it reads the session's first language. When that language is "Japanese", the session's encoding
 * is applied to incoming form values and to the outgoing response content.
 */
import next.util.ImmutableVector;
import next.util.MutableVector;
import next.wo.Context;
import next.wo.Request;
import next.wo.Response;
import next.wo.WebApplication;
import next.wo.WebSession;

public class Application extends WebApplication {

    /** Initial set of supported Languages. */
    public ImmutableVector supportedLanguages = initialLanguageList();
    public int            requestsCount = 0;
    
    private ImmutableVector initialLanguageList() {
        MutableVector l = new MutableVector();
        l.addElement("English");
        l.addElement("French");
        l.addElement("Japanese");
        return l;
    }
    
    public Response handleRequest(Request request) {
        Response response = super.handleRequest(request);
                    
        requestsCount++;
        // Request counts 10, 20 and 30 leave a remainder of zero, so the nine requests between
        // them skip the collection.
        if (requestsCount % 10 == 0) {
            FullGarbageCollection();
        }       
        
        return response;
    }
        
    public static void FullGarbageCollection () {
        Runtime runtime = Runtime.getRuntime();
        System.out.println("Forcing full garbage collection...");
        long freeMemory = runtime.freeMemory();
        System.out.println("Free : " + freeMemory);
        long lastFreeMemory;
        // Keep collecting until free memory stops growing
        do {
           lastFreeMemory = freeMemory;
           runtime.gc();
           freeMemory = runtime.freeMemory();
        } while (freeMemory > lastFreeMemory);
        runtime.runFinalization();
        System.out.println("Free : " + freeMemory);
        System.out.println("...done");
      }   
    
    
    public Application() {
        System.out.println("Welcome to LocalizedHelloWorldJava!");
    }
    
    public WebSession createSession() {
        Session session = new Session();
        session.setLanguages(supportedLanguages);
        session.setJapaneseCharacterEncoding(3);
        return session;
    }

    public void takeValuesFromRequest(Request request, Context context)
    {
        Session session = (Session)session();
        // Element 0 is the preferred language, because LanguagePreference moves the chosen
        // language to the front of this list.
        String preferredLanguage = (String)session.languages().elementAt(0);
        System.out.println("preferredLanguage: "+preferredLanguage);
        if(preferredLanguage.equals("Japanese")) {
            request.setDefaultFormValueEncoding(session.japaneseCharacterEncoding());
            request.setFormValueEncodingDetectionEnabled(true);
            System.out.println("FormValueEncoding: "+session.japaneseCharacterEncoding());
        }
        // The encoding is set before delegating, so the superclass takes form values with it
        // already in place.
        super.takeValuesFromRequest(request, context);
    }

    public void appendToResponse(Response response, Context context) {
        Session session = (Session)session();
        String preferredLanguage = (String)session.languages().elementAt(0);
        if (preferredLanguage.equals("Japanese")) {
            // This is the same check as on input, so a Japanese page is written in the encoding
            // its forms are read with.
            response.setContentEncoding(session.japaneseCharacterEncoding());
            System.out.println("FormValueEncoding: "+session.japaneseCharacterEncoding());
        }
        super.appendToResponse(response, context);

    }
}
