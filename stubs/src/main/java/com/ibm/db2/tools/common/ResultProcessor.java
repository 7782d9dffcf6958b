/* Stand-in for the tool library's answer callback: a message box hands the user's answer (e.g. "OK_RETRY") to it. */
package com.ibm.db2.tools.common;

public interface ResultProcessor
{
    /** source is what asked (or the data given with the question); result is the answer String. */
    void processResult(Object source, Object result);
}
