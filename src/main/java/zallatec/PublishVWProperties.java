/*
 * Builds one label and text field per program parameter from the values the program fetches for
 * the step, then hands the field texts back to the program's saveParms on OK. The fields vector is
 * the only state shared by the constructor and actionPerformed. Its order follows parmNames, so
 * index i of fields is parameter i.
 */
package zallatec;

import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.VariableGridLayout;

import common.ErrorHandler;

import zallatec_com.VWRC;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The publishing parameters of a publish step: the parameters of its program, each shown with
 * its name and the step's value; OK saves them as the step's program parameters.
 */
public class PublishVWProperties extends CommonDialog
{
    private Step step;
    private Vector fields = new Vector();

    public PublishVWProperties(JFrame frame, Step step)
    {
        // The public form uses title 10121; the OLAP subclass passes 10122 through the package
        // constructor.
        this(frame, step, 10121);
    }

    PublishVWProperties(JFrame frame, Step step, int titleId)
    {
        super(frame, MessageFormat.format(DVWStringPool.get(titleId), new Object[] {step.getName()}), false, 14L);
        this.step = step;
        Program program = step.getProgram();
        VWRC rc = new VWRC();
        Vector values = program.fetchParmValues(step, rc);
        // A fetch error is shown, but construction goes on and still reads values below.
        if (rc.hasError())
            ErrorHandler.handleError(frame, rc);
        VariableGridLayout gl = new VariableGridLayout(0, 2, 5, 5);
        gl.setColumnExpandable(1);
        JPanel p = new JPanel(gl);
        p.setBorder(new EmptyBorder(5, 5, 5, 5));
        // Rows follow parmNames, and values is read at the same index, so values needs at least as
        // many elements as parmNames has.
        for (int i = 0; i < program.parmNames.size(); i++)
        {
            AssistField field = new AssistField();
            field.setColumns(30);
            field.setText((String)values.elementAt(i));
            p.add(new JLabel((String)program.parmNames.elementAt(i)));
            p.add(field);
            // Kept in parameter order, so actionPerformed can rebuild the values vector by index.
            fields.addElement(field);
        }
        setClient(p);
        addButtonsActionListener(this);
        setDefaultButton(2L);
        pack();
    }

    /** OK saves the values; an error is shown and the dialog stays open */
    public void actionPerformed(ActionEvent e)
    {
        // Any other command, such as Cancel, gets CommonDialog's own handling.
        if (!"OK".equals(e.getActionCommand()))
        {
            super.actionPerformed(e);
            return;
        }
        Vector values = new Vector();
        for (int i = 0; i < fields.size(); i++)
            values.addElement(((AssistField)fields.elementAt(i)).getText());
        // The values go back in field order, which is the parameter order the program defined.
        VWRC rc = step.getProgram().saveParms(step, values);
        if (rc.hasError())
            ErrorHandler.handleError(this, rc);
        else
            close();
    }
}
