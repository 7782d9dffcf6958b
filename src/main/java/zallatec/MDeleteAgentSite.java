package zallatec;

import zallatec_com.VWRC;

import zallatec_ddd.DDDAgentSite;

/**
 * Deletes an agent site named in the metadata deleter's input file, when no step uses it.
 */
public class MDeleteAgentSite
{
    VWRC  rc = new VWRC();
    MDelCommon com = new MDelCommon();

    public VWRC MDeleteAgentSiteRoot(String agentSiteName)
    {
        rc.reset();

        DDDAgentSite agentSite = new DDDAgentSite();

        rc = agentSite.retrieve(agentSiteName);

        if ( rc.getCode() != 0) {
            com.logErrorWithVWRC ("Cannot retrieve Agent Site '"+agentSiteName+"'.",rc);
            return rc;
        }

        // Kind 8 marks the agent site as handled.
        MDelUniqueObject site = new MDelUniqueObject(8,agentSiteName);

        if ( site.isProcessed() )
        {
            com.logMsg("Agent Site '"+agentSiteName+"' was already deleted.");
            rc.reset();
            return rc;
        }

        com.logMsg("Start deleting Agent Site '"+agentSiteName+"'.");
        rc = agentSite.isInUse();

        // The agent site is destroyed only when isInUse gives 0.
        if (rc.getCode() != 0) {
            com.logErrorWithVWRC ("Agent Site '"+agentSiteName+"' is used by a step and is not deleted.",rc);
            return rc;
        }

        rc = DDDAgentSite.destroyId(agentSite.getDIRId(), true);

        if (rc.getCode() == 0) {
            site.addProcessedObject(agentSite);
            com.logSubMsg("Delete of Agent Site '"+agentSiteName+"' completed.");
        }
        else {
            com.logErrorWithVWRC ("Agent Site '"+agentSiteName+"' could not be deleted.",rc);
        }

        return rc;
    }
}
