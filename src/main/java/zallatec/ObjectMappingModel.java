package zallatec;

import java.util.Vector;

/**
 * A set of maps from source objects to target objects, such as the column mapping of a step.
 * Subclasses decide how many maps a source or a target may take part in.
 */
public abstract class ObjectMappingModel
{
    public ObjectMappingModel()
    {
    }

    /**
     * Appends every map to the two vectors: sourceList.elementAt(i) maps to
     * targetList.elementAt(i).
     */
    public abstract void getMaps(Vector sourceList, Vector targetList);

    /**
     * One line per map, "source -> target", each side shown by its own toString.
     */
    public String toString()
    {
        Vector sources = new Vector();
        Vector targets = new Vector();
        getMaps(sources, targets);
        if (sources.isEmpty())
            return "  (empty)";
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < sources.size(); i++)
        {
            if (i > 0)
                text.append('\n');
            text.append("  " + sources.elementAt(i) + " -> " + targets.elementAt(i));
        }
        return text.toString();
    }
}
