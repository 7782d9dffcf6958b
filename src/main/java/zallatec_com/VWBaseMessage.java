package zallatec_com;

public class VWBaseMessage
{
}
