package zallatec;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.NavObject;

/**
 * Removes the selected objects from the modeler's diagram; saving deletes a removed step and
 * takes a removed shortcut or table out of the process.
 */
public class ModelerDeleteObj extends ModelerNeedModelAction
{
    public ModelerDeleteObj(String name)
    {
        super(name);
    }

    public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)
    {
        for (int i = 0; i < selectedObjs.length; i++)
            ((ProcessNetworkModel)getModel()).removeNode((VWObject)selectedObjs[i]);
    }
}
