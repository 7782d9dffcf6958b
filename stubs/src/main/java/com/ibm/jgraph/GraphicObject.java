/* Stand-in: TODO say what this stands in for. */
package com.ibm.jgraph;

public class GraphicObject
{
}
