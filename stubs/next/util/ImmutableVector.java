// Stand-in for the framework's ImmutableVector: a plain Vector.
package next.util;

public class ImmutableVector extends java.util.Vector<Object> {
}
