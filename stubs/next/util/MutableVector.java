// Stand-in for the framework's MutableVector: a Vector that adds another's elements.
package next.util;

public class MutableVector extends ImmutableVector {

    public void addElements(ImmutableVector elements) {
        addAll(elements);
    }
}
