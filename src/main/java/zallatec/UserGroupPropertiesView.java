/*
 * Edits a security group through the AdminDialog form. The constructor loads every user's and
 * process's id and name, plus the ids already linked when the group exists, and then builds one
 * selectable list for each kind. save checks the trimmed name, stores the group record, then saves
 * the user links and the process links in that order, stopping at the first error. A new group is
 * a fresh UserGroup; its warehouse comes from the folder, or is null when no folder was given.
 */
package zallatec;

import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import zallatec_ddd.DDDProcess;
import zallatec_ddd.DDDSecurityGroup;
import zallatec_ddd.DDDUser;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JList;

import navigator.NavObject;

/**
 * A warehouse user group's name, description, users (User_TO_SecGr_Rel) and the processes it may
 * work on (Process_TO_SG). Opened with a group it alters the group; opened with the User Groups
 * folder it defines one.
 */
public class UserGroupPropertiesView extends AdminDialog
{
    private AssistField name = new AssistField();
    private AssistField description = new AssistField();
    /**
     * Filled together with userNames, so the id and the name at the same index belong to the same
     * user.
     */
    private Vector userIds = new Vector();
    /**
     * Ids of users already in the group; stays empty for a new group.
     */
    private Vector userMemberIds = new Vector();
    private Vector processIds = new Vector();
    private Vector processMemberIds = new Vector();
    private JList users;
    private JList processes;

    public UserGroupPropertiesView(JFrame frame, NavObject obj)
    {
        super(frame, obj instanceof UserGroup ? DVWStringPool.get(5) + obj.getName() : DVWStringPool.get(9526),
              obj instanceof UserGroup ? (UserGroup)obj : new UserGroup(obj instanceof ObjectCollection_VW ? ((ObjectCollection_VW)obj).getWarehouse() : null, ""),
              obj);
        Vector userNames = new Vector();
        Vector processNames = new Vector();
        new DDDUser().listIdsAndNames(null, null, false, userIds, userNames);
        new DDDProcess().listIdsAndNames(null, null, false, processIds, processNames);
        // A new group has no stored record, so the fields stay blank and the member vectors stay
        // empty.
        if (!object.isNewObject())
        {
            DDDSecurityGroup ddd = (DDDSecurityGroup)object.getDDDObject();
            name.setText(ddd.getName());
            description.setText(ddd.getDescription());
            // The group's directory id selects the linked users; their names go into a vector that
            // is thrown away.
            new DDDUser().listIdsAndNames("User_TO_SecGr_Rel", object.getDirID(), false, userMemberIds, new Vector());
            new DDDProcess().listIdsAndNames("Process_TO_SG", object.getDirID(), false, processMemberIds, new Vector());
        }
        users = memberList(userNames, userIds, userMemberIds);
        processes = memberList(processNames, processIds, processMemberIds);
        addRow(9522, name);
        addRow(9501, description);
        addRow(9510, users);
        addRow(9511, processes);
        require(name);
        pack();
    }

    protected VWRC save()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "UserGroupPropertiesView", this, "save()");

        // The name is checked before anything is written, so a rejected name leaves the record
        // untouched.
        VWRC rc = checkName(new DDDSecurityGroup(), name.getText().trim());
        if (!rc.hasError())
        {
            DDDSecurityGroup ddd = (DDDSecurityGroup)object.getDDDObject();
            ddd.setName(name.getText().trim());
            ddd.setDescription(description.getText());
            rc = store(ddd);
            if (!rc.hasError())
                rc = saveMembers(users, userIds, userMemberIds, "User_TO_SecGr_Rel", ddd.getDIRId(), false);
            if (!rc.hasError())
                rc = saveMembers(processes, processIds, processMemberIds, "Process_TO_SG", ddd.getDIRId(), false);
        }
        // The single exit closes the trace with the final return code.
        return (VWRC)CommonTrace.exit(trace, rc);
    }
}
