/* Stand-in for the Control Center's object list: a Vector of objects of one named class. */
package common;

import java.util.Vector;

public class GenericObjectVector extends Vector
{
    protected String className;

    public GenericObjectVector(String className)
    {
        this.className = className;
    }

    public GenericObjectVector(String className, int initialCapacity, int capacityIncrement)
    {
        super(initialCapacity, capacityIncrement);
        this.className = className;
    }

    public Vector getVectorContents()
    {
        return this;
    }
}
