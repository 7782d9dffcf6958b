/* Stand-in for the graph library's drawn object: a node or link on the modeler canvas. */
package com.ibm.jgraph;

public class GraphicObject
{
    // PENDING modeler
    public String getLabel()
    {
        return null;
    }
}
