/*
 * Edits a process in an admin dialog: name, description, contact and the security groups that may
 * work on it. The constructor reads every security group and, for a stored process, those already
 * related by Process_TO_SG, then fills the fields from the process's DDDProcess. save checks and
 * writes the fields, creates or updates the process, relates a new one to its subject area, then
 * stores the group choices; each step runs only when the one before succeeded.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.ErrorHandler;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDProcess;
import zallatec_ddd.DDDSecurityGroup;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;

/**
 * The properties of a process: name, description, administrator and the user groups that may
 * work on it (Process_TO_SG). A process without directory id, made by the folder of a subject
 * area, is created in that subject area (its parent) and added to the folder.
 */
public class ProcessPropertiesView extends AdminDialog
{
    private JTextField name = new JTextField(30);
    private JTextField description = new JTextField(30);
    private JTextField contact = new JTextField(30);
    /**
     * Ids of all security groups, in the same order as the names shown in the list.
     */
    private Vector groupIds = new Vector();
    /**
     * Ids of the groups already related to this process; stays empty for a new process.
     */
    private Vector memberIds = new Vector();
    private JList groups;

    public ProcessPropertiesView(JFrame frame, Process process, ObjectCollection_VW collection)
    {
        super(frame, process.isNewObject() ? DVWStringPool.get(9606) : DVWStringPool.get(5) + process.getName(),
              process, collection);

        DDDProcess ddd = (DDDProcess)process.getDDDObject();
        Vector names = new Vector();
        VWRC rc = new DDDSecurityGroup().listIdsAndNames(null, null, false, groupIds, names);
        // A new process has no directory id yet, so there are no memberships to read.
        if (!rc.hasError() && !process.isNewObject())
            rc = new DDDSecurityGroup().listIdsAndNames("Process_TO_SG", process.getDirID(), true, memberIds, new Vector());
        groups = memberList(names, groupIds, memberIds);
        name.setText(ddd.getName());
        description.setText(ddd.getDescription());
        contact.setText(ddd.getContact());

        addRow(9522, name);
        addRow(9501, description);
        addRow(9609, contact);
        addRow(9610, groups);
        require(name);
        pack();
        // A listing failure is reported only after the dialog is built, so it still opens with
        // whatever was read.
        if (rc.hasError())
            ErrorHandler.handleError(frame, rc);
    }

    protected VWRC save()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "ProcessPropertiesView", this, "save()");

        Process process = (Process)object;
        DDDProcess ddd = (DDDProcess)process.getDDDObject();
        boolean isNew = process.isNewObject();
        // The name is checked trimmed, and the same trimmed text is what gets stored.
        VWRC rc = checkName(new DDDProcess(), name.getText().trim());
        if (!rc.hasError())
        {
            ddd.setName(name.getText().trim());
            ddd.setDescription(description.getText());
            ddd.setContact(contact.getText());
            rc = isNew ? ddd.create() : process.update();
        }
        if (!rc.hasError() && isNew)
            rc = DDDDIRBase.addRelationship("Subject_TO_Process", process.getParentObject().getDirID(), ddd.getDIRId());
        // Uses the id the create or update left on ddd, so a new process is created before its
        // group relationships are written.
        if (!rc.hasError())
            rc = saveMembers(groups, groupIds, memberIds, "Process_TO_SG", ddd.getDIRId(), true);
        return (VWRC)CommonTrace.exit(trace, rc);
    }
}
