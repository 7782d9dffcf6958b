package zallatec;

import zallatec_com.VWRC;

/**
 * Log file, feedback file and options shared by the parts of the metadata deleter.
 */
public class MDelCommon
{
    // PENDING mdelete
    public boolean openLogFile(String logFileNameAndPath)
    {
        return false;
    }

    // PENDING mdelete
    public void closeLogFile()
    {
    }

    // PENDING mdelete
    public void setlogFileNameAndPath(String logFileNameAndPath)
    {
    }

    // PENDING mdelete
    public void setfeedbackFileNameAndPath(String feedbackFileNameAndPath)
    {
    }

    // PENDING mdelete
    public void setstepdeleteoption(String option)
    {
    }

    // PENDING mdelete
    public String getstepdeleteoption()
    {
        return null;
    }

    // PENDING mdelete
    public String getCurDateTime()
    {
        return null;
    }

    // PENDING mdelete
    public void logMsg(String msg)
    {
    }

    // PENDING mdelete
    public void logSubMsg(String msg)
    {
    }

    // PENDING mdelete
    public void logSubMsgWithRC(String msg, int rc)
    {
    }

    // PENDING mdelete
    public void logErrorWithVWRC(String msg, VWRC rc)
    {
    }

    // PENDING mdelete
    public void genFeedbackFile(VWRC rc)
    {
    }
}
