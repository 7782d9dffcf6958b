/*
 * Edits a warehouse user through the AdminDialog form. The constructor loads every group's id and
 * name and, for an existing user, the stored fields and the ids of the groups joined, then builds
 * the group list. save checks the trimmed name, then checks the two password fields, stores the
 * user record and finally saves its group links. Each step runs only while the previous ones
 * reported no error.
 */
package zallatec;

import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.AssistPassword;
import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import zallatec_ddd.DDDSecurityGroup;
import zallatec_ddd.DDDUser;

import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;

import navigator.NavObject;

/**
 * A warehouse user's name, description, e-mail address, password (typed twice), active flag and
 * the groups the user belongs to. Opened with a user it alters the user; opened with the Users
 * folder it defines one.
 */
public class UserPropertiesView extends AdminDialog
{
    private AssistField name = new AssistField();
    private AssistField description = new AssistField();
    private AssistField email = new AssistField();
    private AssistPassword password = new AssistPassword();
    private AssistPassword verify = new AssistPassword();
    /**
     * A new user starts active.
     */
    private JCheckBox active = new JCheckBox("", true);
    private Vector groupIds = new Vector();
    private Vector memberIds = new Vector();
    private JList groups;

    public UserPropertiesView(JFrame frame, NavObject obj)
    {
        super(frame, obj instanceof User ? DVWStringPool.get(5) + obj.getName() : DVWStringPool.get(9524),
              obj instanceof User ? (User)obj : new User(obj instanceof ObjectCollection_VW ? ((ObjectCollection_VW)obj).getWarehouse() : null, ""),
              obj);
        Vector groupNames = new Vector();
        new DDDSecurityGroup().listIdsAndNames(null, null, false, groupIds, groupNames);
        if (!object.isNewObject())
        {
            DDDUser ddd = (DDDUser)object.getDDDObject();
            name.setText(ddd.getName());
            description.setText(ddd.getDescription());
            email.setText(ddd.getEmail());
            // Both password fields get the stored password, so an untouched form still holds two
            // equal values.
            password.setText(ddd.getPassword());
            verify.setText(ddd.getPassword());
            active.setSelected(ddd.getActive());
            // Same relation name that the group dialog uses, read here with the flag set to true.
            new DDDSecurityGroup().listIdsAndNames("User_TO_SecGr_Rel", object.getDirID(), true, memberIds, new Vector());
        }
        groups = memberList(groupNames, groupIds, memberIds);
        addRow(9522, name);
        addRow(9501, description);
        addRow(9507, email);
        addRow(9505, password);
        addRow(9506, verify);
        addRow(9508, active);
        addRow(9509, groups);
        require(name);
        pack();
    }

    protected VWRC save()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "UserPropertiesView", this, "save()");

        // The password check runs only after the name passed; the record is written only when both
        // passed.
        VWRC rc = checkName(new DDDUser(), name.getText().trim());
        if (!rc.hasError())
            rc = checkPasswords(password, verify);
        if (!rc.hasError())
        {
            DDDUser ddd = (DDDUser)object.getDDDObject();
            ddd.setName(name.getText().trim());
            ddd.setDescription(description.getText());
            ddd.setEmail(email.getText());
            // The password field returns a char array, from which a String is built for the
            // record.
            ddd.setPassword(new String(password.getPassword()));
            ddd.setActive(active.isSelected());
            rc = store(ddd);
            if (!rc.hasError())
                rc = saveMembers(groups, groupIds, memberIds, "User_TO_SecGr_Rel", ddd.getDIRId(), true);
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }
}
