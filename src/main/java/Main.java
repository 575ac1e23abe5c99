/*
 * Main page that, on the sayHello action, fetches the Hello page and passes it the visitor name,
 * and before each render loads the localized button title from the "Main" table.
 */
import next.wo.Component;
import next.wo.Context;
import next.wo.Response;

public class Main extends Component {

    String visitorName;
    String buttonTitle;

    public Hello sayHello() {
        Hello hello = (Hello)application().pageWithName("Hello");
        hello.setVisitorName(visitorName);
        return hello;
    }
                    
    public void appendToResponse(Response response, Context context) {
        buttonTitle = stringForKeyInTable("buttonTitle", "Main", "");
        super.appendToResponse(response, context);
    }

}
