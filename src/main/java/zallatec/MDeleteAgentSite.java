package zallatec;

public class MDeleteAgentSite
{
}
