package zallatec;

import common.SloshBucketTree;

import java.util.Vector;

/**
 * Decides what a tree of the table selection panel shows: the objects given.
 */
public class TableSelectionTreeModifier
{
    /** the tree the modifier fills (the panel's) */
    SloshBucketTree tree;

    /** objectTypes: the kinds of data resources the objects given may be */
    public TableSelectionTreeModifier(int objectTypes)
    {
    }

    public void setShowObjects(Vector objects)
    {
        tree.setObjects(objects);
    }
}
