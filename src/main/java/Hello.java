import next.wo.Component;

/**
     Page of the "Hello World" example.
     Displays a localized greeting.
 */
public class Hello extends Component {

    String visitorName;

    public String greeting() {
        // Looks up "greeting" in the table named by this component's name().
        return stringForKeyInTable("greeting", name(), "");
    }

    public String visitorName() {
        return visitorName;
    }

    public void setVisitorName(String name) {
        visitorName = name;
    }
}
