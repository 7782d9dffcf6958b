package zallatec;

public class ProcessNetworkModel
{
}
