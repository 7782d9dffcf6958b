/* Stand-in for the graph library's drawn object: a node (an object shown as a labelled box at a position) or a link (a line of a type from one node to another) on the modeler canvas. */
package com.ibm.jgraph;

import java.awt.Rectangle;

public class GraphicObject
{
    /** the object a node shows */
    public Object userObject;
    /** where a node is drawn */
    public Rectangle bounds;
    /** the ends and the type of a link */
    public GraphicObject from, to;
    public int type;

    public GraphicObject(Object userObject, int x, int y)
    {
        this.userObject = userObject;
        bounds = new Rectangle(x, y, 130, 36);
    }

    public GraphicObject(GraphicObject from, GraphicObject to, int type)
    {
        this.from = from;
        this.to = to;
        this.type = type;
    }

    public String getLabel()
    {
        return String.valueOf(userObject);
    }
}
