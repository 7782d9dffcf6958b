package zallatec;

import java.util.Enumeration;

/**
 * Maintains the mappings between process model Attribute objects in a
 * one-to-one fashion.
 */
public class ColumnMapping extends ObjectMappingOneToOne implements Cloneable {
    private static final boolean DEBUG = false;
    private static final boolean VALIDATE_STATE = false;

    public Attribute getMapFrom(Attribute to) {
        return (Attribute) getMapFromHelper(to);
    }

    public Object getMapFrom(Object to) {
        return getMapFromHelper(to);
    }

    public Attribute getMapTo(Attribute from) {
        return (Attribute) getMapToHelper(from);
    }

    public Object getMapTo(Object from) {
        return getMapToHelper(from);
    }

    public void addMap(Attribute from, Attribute to) {
        super.addMap(from, to);
    }

    public Attribute removeMapFrom(Attribute to) {
        return (Attribute) super.removeMapFrom(to);
    }

    public Attribute removeMapTo(Attribute from) {
        return (Attribute) super.removeMapTo(from);
    }

    // Are the two attributes equal and do they have the same replication
    // flag settings?
    private boolean areSameAttributes(Attribute attr1, Attribute attr2) {
        // Two attributes are equivalent only if equals holds and both replication flags match.
        // Equal attributes with different flags do not substitute for each other.
        return (attr1.equals(attr2)
                && (attr1.getReplBefore() == attr2.getReplBefore()) && (attr1.getReplAfter() == attr2.getReplAfter()));
    }

    //
    // The following private helper methods look up the individual
    // mappings in the underlying mapping. If no mapping is found for the
    // given attribute, they look for an equivalent attribute (see
    // areSameAttributes) among the mapped ones and retry with it.
    //

    private Object getMapFromHelper(Object to) {
        Object res = super.getMapFrom(to);
        // The equivalence scan runs only when the direct lookup returns null. The first equivalent
        // attribute found wins.
        if (res == null) {
            for (Enumeration e = sources(); e.hasMoreElements();) {
                Attribute a = (Attribute) e.nextElement();
                // If the direct lookup misses and the set is not empty, the argument must be an
                // Attribute because of this cast.
                if (areSameAttributes(a, (Attribute) to)) {
                    // Try again with the equivalent attribute
                    res = super.getMapFrom(a);
                    break;
                }
            }
        }

        // Null when neither a direct nor an equivalent mapping exists.
        return res;
    }

    private Object getMapToHelper(Object from) {
        Object res = super.getMapTo(from);
        if (res == null) {
            for (Enumeration e = targets(); e.hasMoreElements();) {
                Attribute a = (Attribute) e.nextElement();
                if (areSameAttributes(a, (Attribute) from)) {
                    // Try again with the equivalent attribute
                    res = super.getMapTo(a);
                    break;
                }
            }
        }

        return res;
    }
}
