package zallatec;

public class AgentSite extends VWObject
{
}
