/* Stand-in for the Control Center's listener of a command thread: told the command's result on the Swing thread. */
package common;

public interface CommandThreadListener
{
    void commandThreadSuccess(Object result);

    void commandThreadWarning(Object result);

    void commandThreadFailure(Object result);
}
