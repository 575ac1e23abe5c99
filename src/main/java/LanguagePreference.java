import next.util.MutableVector;
import next.wo.Component;

public class LanguagePreference extends Component {

    public MutableVector languages;
    public String        language;

    public Component changePreferredLanguage() {
        // Compute the new set of preferred languages
        MutableVector orderedLanguages = new MutableVector();
        // Builds a new vector, so the one passed in keeps its order.
        orderedLanguages.addElements(languages);
        orderedLanguages.removeElement(language);
        // Removing and then inserting leaves one copy at the front; the rest keep their order. For
        // example, picking Japanese from [English, French, Japanese] gives [Japanese, English,
        // French].
        orderedLanguages.insertElementAt(language, 0);
        
        // Set the new languages into the session
        ((Session)session()).setLanguages(orderedLanguages);
        languages = orderedLanguages;
        
        // Return the current page
        return context().page();
    }

    public String title() {
        return stringForKeyInTable("title", name(), "");
    }

}
