/*
 * Drives Application end to end through handleRequest with no server: helpers fetch a page, pull a
 * path out of its HTML with a regex and request that path, so hello chains the start page, a
 * language link and a form post. JUnit makes a new ApplicationTest, and so a new Application, for
 * each test.
 */
import static org.junit.Assert.*;

import java.io.*;
import java.util.regex.*;
import next.wo.Request;
import org.junit.Test;

public class ApplicationTest {

    Application application = new Application();

    String page(String path, String form) {
        return application.handleRequest(new Request(path, form)).contentString();
    }

    String follow(String page, String regex, String form) {
        Matcher matcher = Pattern.compile(regex).matcher(page);
        // With no match, group(1) throws IllegalStateException and the test errors.
        matcher.find();
        return page(matcher.group(1), form);
    }

    String choose(String language) {
        // Takes the quoted value right before the link text, so "/x/2">French yields /x/2.
        return follow(page("/", ""), "\"([^\"]*)\">" + language, "");
    }

    String hello(String language, String name) {
        return follow(choose(language), "action=\"(.*?)\"", "visitorName=" + name);
    }

    @Test
    public void saysHelloWithTheName() {
        assertTrue(hello("English", "World").contains("Hello World"));
    }

    @Test
    public void choosingFrenchPutsItFirst() {
        assertTrue(choose("French").matches("(?s).*>French<.*>English<.*>Japanese<.*Dire bonjour.*"));
    }

    @Test
    public void japaneseNamesAreReadInEucJpOrUtf8() {
        assertTrue(hello("Japanese", "%C2%C0%CF%BA").contains("\u3053\u3093\u306b\u3061\u306f \u592a\u90ce"));
        assertTrue(hello("Japanese", "%E5%A4%AA%E9%83%8E").contains("\u592a\u90ce"));
    }

    @Test
    public void collectsOnEveryTenthRequest() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        // The message is checked as absent before each of the ten requests, so it must first
        // appear after the tenth.
        for (int i = 1; i <= 10; i++) {
            assertFalse(out.toString().contains("Forcing full garbage collection"));
            page("/", "");
        }
        assertTrue(out.toString().contains("Forcing full garbage collection"));
    }
}
