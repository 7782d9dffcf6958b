package zallatec;

import zallatec_com.VWRC;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Log file, feedback file and options shared by the parts of the metadata deleter. Every part
 * makes its own instance, so the state of the run is static: one log, one feedback file and one
 * step delete option for all instances.
 */
public class MDelCommon
{
    private static PrintWriter logFile = null;
    private static String logFileNameAndPath = null;
    private static String feedbackFileNameAndPath = "";
    private static String stepdeleteoption = "";

    /** opens the log for appending; false when it cannot be opened */
    public boolean openLogFile(String logFileNameAndPath)
    {
        try {
            logFile = new PrintWriter(new FileWriter(logFileNameAndPath, true), true);
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    public void closeLogFile()
    {
        if (logFile != null)
            logFile.close();
        logFile = null;
    }

    public void setlogFileNameAndPath(String logFileNameAndPath)
    {
        MDelCommon.logFileNameAndPath = logFileNameAndPath;
    }

    public void setfeedbackFileNameAndPath(String feedbackFileNameAndPath)
    {
        MDelCommon.feedbackFileNameAndPath = feedbackFileNameAndPath;
    }

    /** e.g. DEMOTE */
    public void setstepdeleteoption(String option)
    {
        stepdeleteoption = option;
    }

    /** the OPTION value of the run; empty when none was given */
    public String getstepdeleteoption()
    {
        return stepdeleteoption;
    }

    public String getCurDateTime()
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public void logMsg(String msg)
    {
        if (logFile != null)
            logFile.println(msg);
    }

    public void logSubMsg(String msg)
    {
        logMsg("   " + msg);
    }

    public void logSubMsgWithRC(String msg, int rc)
    {
        logSubMsg(msg + " rc = " + rc);
    }

    /** msg, then the code and the messages of rc */
    public void logErrorWithVWRC(String msg, VWRC rc)
    {
        logMsg(msg);
        logSubMsg(rc.toString());
    }

    /** writes the code of rc and its messages, one per line, into the feedback file, when one was given */
    public void genFeedbackFile(VWRC rc)
    {
        if (feedbackFileNameAndPath == null || feedbackFileNameAndPath.length() == 0)
            return;
        try {
            PrintWriter feedback = new PrintWriter(new FileWriter(feedbackFileNameAndPath));
            feedback.println(rc.getCode());
            Vector texts = rc.getErrorMsg();
            for (int i = 0; i < texts.size(); i++)
                feedback.println(texts.elementAt(i));
            feedback.close();
        } catch (IOException e) {
            logMsg(e.getMessage());
        }
    }
}
