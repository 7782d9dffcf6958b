/*
 * Edits a user-defined program: the constructor fills the fields from the program's DDD object,
 * and save writes them back in order, which is name check, program record, group link, then
 * parameters. The group combo lists only groupings of type 11 and is editable, so any name can be
 * typed. groupId holds the grouping the program is linked to; the constructor sets it from the
 * stored UDP_TO_Grouping relationship, and save updates it after relinking. Each stage of save
 * runs only while the return code has no error, so the first failure ends it and is returned.
 */
package zallatec;

import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDIRId;
import zallatec_ddd.DDDProgFunc;
import zallatec_ddd.DDDProgParm;
import zallatec_ddd.DDDUDPGrouping;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

/**
 * A user-defined program's name, description, executable, program group and parameters (one
 * per line, name=default value). A group name that is not a group yet makes a new group of
 * user-defined programs. An IBM-defined program is shown read-only.
 */
public class PFuncCreateDialog extends AdminDialog
{
    private AssistField name = new AssistField();
    private AssistField description = new AssistField();
    private AssistField executable = new AssistField();
    private JComboBox group = new JComboBox();
    private JTextArea parameters = new JTextArea(5, 30);
    private DDDDIRId groupId = null;

    public PFuncCreateDialog(JFrame frame, String title, Program program)
    {
        super(frame, program.isNewObject() ? DVWStringPool.get(9527) : title, program, null);
        DDDUDPGrouping grp = new DDDUDPGrouping();
        // Walks the groupings until the list call returns a nonzero code; only those of group type
        // 11 become choices.
        for (VWRC rc = grp.listFirst(); rc.getCode() == 0; rc = grp.listNext())
            if (grp.getGroupType() == 11)
                group.addItem(grp.getName());
        group.setEditable(true);
        // For a program already stored, a group found through UDP_TO_Grouping below replaces this
        // choice.
        if (program.getParentObject() != null)
            group.setSelectedItem(program.getParentObject().getName());

        DDDProgFunc ddd = (DDDProgFunc)object.getDDDObject();
        if (!program.isNewObject())
        {
            name.setText(ddd.getName());
            description.setText(ddd.getDescription());
            executable.setText(ddd.getExecutable());
            Vector ids = new Vector();
            Vector names = new Vector();
            grp.listIdsAndNames("UDP_TO_Grouping", program.getDirID(), true, ids, names);
            // Only the first linked group is used; with none, groupId stays null and save adds a
            // link without removing one.
            if (ids.size() > 0)
            {
                groupId = (DDDDIRId)ids.elementAt(0);
                group.setSelectedItem(names.elementAt(0));
            }
            DDDProgParm parm = new DDDProgParm();
            // Each parameter becomes one line, name=data, or the bare name when its data is null;
            // save parses the same form back.
            for (VWRC rc = parm.listFirstOfProgFunc(program.getDirID()); rc.getCode() == 0; rc = parm.listNext())
                parameters.append(parm.getName() + (parm.getParmData() == null ? "" : "=" + parm.getParmData()) + "\n");
        }
        addRow(9522, name);
        addRow(9501, description);
        addRow(9512, executable);
        addRow(9513, group);
        addRow(9514, parameters);
        require(name);
        // The combo is editable, so the typed editor text, not the selected item, is what must be
        // filled.
        require((JTextComponent)group.getEditor().getEditorComponent());
        // An IBM-defined program can only be viewed: every field is locked and button 2 is
        // disabled.
        if (ddd.getIBMDefined())
        {
            name.setEditable(false);
            description.setEditable(false);
            executable.setEditable(false);
            group.setEnabled(false);
            parameters.setEditable(false);
            getButton(2L).setEnabled(false);
        }
        pack();
    }

    protected VWRC save()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "PFuncCreateDialog", this, "save()");

        // A name check error returns before anything is stored.
        VWRC rc = checkName(new DDDProgFunc(), name.getText().trim());
        if (rc.hasError())
            return (VWRC)CommonTrace.exit(trace, rc);
        DDDProgFunc ddd = (DDDProgFunc)object.getDDDObject();
        ddd.setName(name.getText().trim());
        ddd.setDescription(description.getText());
        ddd.setExecutable(executable.getText().trim());
        rc = store(ddd);

        // the group: an unknown name makes a group of user-defined programs
        String groupName = ((JTextComponent)group.getEditor().getEditorComponent()).getText().trim();
        DDDUDPGrouping grp = new DDDUDPGrouping();
        // A name that retrieve does not find is created as a new grouping of type 11; a found one
        // is loaded, giving its id for the comparison below.
        if (!rc.hasError() && grp.retrieve(groupName).getCode() != 0)
        {
            grp.setName(groupName);
            grp.setGroupType(11);
            rc = grp.create();
        }
        // Relinks only when the group differs from the one linked now; groupId follows only a
        // successful add.
        if (!rc.hasError() && !grp.getDIRId().equals(groupId))
        {
            if (groupId != null)
                DDDDIRBase.removeRelationship("UDP_TO_Grouping", ddd.getDIRId(), groupId);
            rc = DDDDIRBase.addRelationship("UDP_TO_Grouping", ddd.getDIRId(), grp.getDIRId());
            if (!rc.hasError())
                groupId = grp.getDIRId();
        }

        // the parameters are written anew
        DDDProgParm parm = new DDDProgParm();
        Vector oldParms = new Vector();
        // All old parameter ids are gathered first, then destroyed, then new ones are created from
        // the text, so the stored parameters are replaced by the lines rather than merged.
        for (VWRC lrc = parm.listFirstOfProgFunc(ddd.getDIRId()); !rc.hasError() && lrc.getCode() == 0; lrc = parm.listNext())
            oldParms.addElement(parm.getDIRId());
        for (int i = 0; !rc.hasError() && i < oldParms.size(); i++)
            rc = DDDDIRBase.destroyId((DDDDIRId)oldParms.elementAt(i), true);
        String[] lines = parameters.getText().split("\n");
        for (int i = 0; !rc.hasError() && i < lines.length; i++)
        {
            if (lines[i].trim().length() == 0)
                continue;
            int eq = lines[i].indexOf('=');
            parm = new DDDProgParm();
            // Only the first '=' splits: "p=a=b" gives name p and data "a=b"; a line without '='
            // gets null data, and "p=" gives empty data.
            parm.setName(eq < 0 ? lines[i].trim() : lines[i].substring(0, eq).trim());
            parm.setParmData(eq < 0 ? null : lines[i].substring(eq + 1));
            // The sequence number is the line index with blank lines counted: for "a=1", "", "b"
            // the numbers are 0 and 2.
            parm.setSeqNo(i);
            rc = parm.create();
            if (!rc.hasError())
                rc = DDDDIRBase.addRelationship("ProgFunc_TO_ProgParm", ddd.getDIRId(), parm.getDIRId());
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }
}
