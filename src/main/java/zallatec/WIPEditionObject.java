package zallatec;

import common.ObjectDataInterface;

import zallatec_com.VWWipMessage;

import java.sql.Timestamp;

/**
 * One run (edition) of a step or process, as a row of Work in Progress.
 */
public class WIPEditionObject implements ObjectDataInterface
{
    // PENDING wip
    public WIPEditionObject(String defaultSchema, WIPConnection wipConnection)
    {
    }

    // PENDING wip
    public WIPEditionObject(VWWipMessage message, String defaultSchema, WIPConnection wipConnection)
    {
    }

    // PENDING wip
    public String getStepName()
    {
        return null;
    }

    // PENDING wip
    public void setStepName(String stepName)
    {
    }

    // PENDING wip
    public int getRunID()
    {
        return 0;
    }

    // PENDING wip
    public void setRunID(int runID)
    {
    }

    // PENDING wip
    public void setBVType(int bvType)
    {
    }

    // PENDING wip
    public void setStepType(int stepType)
    {
    }

    // PENDING wip
    public void setProcessName(String processName)
    {
    }

    // PENDING wip
    public void setStatus(int status)
    {
    }

    // PENDING wip
    public void setScheduled(Timestamp scheduled)
    {
    }

    // PENDING wip
    public void setCompleted(Timestamp completed)
    {
    }

    // PENDING wip
    public void setSourceDBName(String name)
    {
    }

    // PENDING wip
    public void setSourceDBType(int type)
    {
    }

    // PENDING wip
    public void setWarehouseTargetName(String name)
    {
    }

    // PENDING wip
    public void setTargetDBName(String name)
    {
    }

    // PENDING wip
    public void setTargetDBType(int type)
    {
    }

    // PENDING wip
    public void setAgentSite(String agentSite)
    {
    }

    // PENDING wip
    public void setRetryCount(int retryCount)
    {
    }

    // PENDING wip
    public void setDisplayableStepType(String stepType)
    {
    }

    // PENDING wip
    public void setUserAccess(boolean access)
    {
    }
}
