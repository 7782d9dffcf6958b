/* Stand-in for the Control Center's command thread: a Thread that runs a command off the Swing thread and keeps the settings of its (optional) progress dialog. */
package common;

public class CommandThread extends Thread
{
    protected String progressMsg;
    protected String progressMsg2;
    protected String progressDlgTitle;
    protected int progressDelay;
    protected boolean showProgressDlg;

    public void setProgressMsg(String msg)
    {
        progressMsg = msg;
    }

    public void setProgressMsg(String msg, String msg2)
    {
        progressMsg = msg;
        progressMsg2 = msg2;
    }

    public void setProgressDlgTitle(String title)
    {
        progressDlgTitle = title;
    }

    /** Milliseconds before a progress dialog would appear. */
    public void setProgressDelay(int delay)
    {
        progressDelay = delay;
    }

    public void setShowProgressDlg(boolean show)
    {
        showProgressDlg = show;
    }
}
