package zallatec;

import zallatec_com.VWRC;

/**
 * Deletes an agent site named in the metadata deleter's input file.
 */
public class MDeleteAgentSite
{
    // PENDING mdelete
    public VWRC MDeleteAgentSiteRoot(String agentSiteName)
    {
        return new VWRC();
    }
}
