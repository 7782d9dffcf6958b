/*
 * Builds the agent site form on AdminDialog's grid, with name and host name required before OK is
 * enabled. startPopulation copies a stored site's values into the fields. save checks the name and
 * the two passwords, then writes the fields into the site's DDD object and stores it.
 */
package zallatec;

import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.AssistPassword;
import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import zallatec_ddd.DDDAgentSite;

import javax.swing.JComboBox;
import javax.swing.JFrame;

/**
 * An agent site's name, description, host name, operating system, user ID and password. OK
 * defines the site or saves its changes.
 */
public class AgentSiteDialog extends AdminDialog
{
    private AssistField name = new AssistField();
    private AssistField description = new AssistField();
    private AssistField hostName = new AssistField();
    /**
     * The operating system is kept as the index of its item in this comma-separated pool text, so
     * the item order must match the stored values.
     */
    private JComboBox opSys = new JComboBox(DVWStringPool.get(9521).split(","));
    private AssistField userId = new AssistField();
    private AssistPassword password = new AssistPassword();
    private AssistPassword verify = new AssistPassword();

    public AgentSiteDialog(JFrame frame, String title, AgentSite agentSite)
    {
        // With no folder given, AdminDialog refreshes the warehouse after creating a new site.
        super(frame, agentSite.isNewObject() ? DVWStringPool.get(9523) : title, agentSite, null);
        addRow(9522, name);
        addRow(9501, description);
        addRow(9502, hostName);
        addRow(9503, opSys);
        addRow(9504, userId);
        addRow(9505, password);
        addRow(9506, verify);
        // require checks at once, so OK starts disabled for an empty new site.
        require(name);
        require(hostName);
        pack();
    }

    /** fills the fields from the control database */
    public void startPopulation()
    {
        if (object.isNewObject())
            return;
        DDDAgentSite ddd = (DDDAgentSite)object.getDDDObject();
        name.setText(ddd.getName());
        description.setText(ddd.getDescription());
        hostName.setText(ddd.getHostName());
        opSys.setSelectedIndex(ddd.getOpSys());
        userId.setText(ddd.getUserId());
        password.setText(ddd.getPassword());
        // Verify gets the stored password too, so the password check passes until one field is
        // changed.
        verify.setText(ddd.getPassword());
    }

    protected VWRC save()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "AgentSiteDialog", this, "save()");

        // The trimmed name is both checked and stored, so spaces around a taken name cannot slip
        // past the duplicate check.
        VWRC rc = checkName(new DDDAgentSite(), name.getText().trim());
        if (!rc.hasError())
            rc = checkPasswords(password, verify);
        if (!rc.hasError())
        {
            DDDAgentSite ddd = (DDDAgentSite)object.getDDDObject();
            ddd.setName(name.getText().trim());
            ddd.setDescription(description.getText());
            ddd.setHostName(hostName.getText().trim());
            ddd.setOpSys(opSys.getSelectedIndex());
            ddd.setUserId(userId.getText());
            ddd.setPassword(new String(password.getPassword()));
            // Any failed check returns before this, leaving the DDD object unchanged.
            rc = store(ddd);
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }
}
