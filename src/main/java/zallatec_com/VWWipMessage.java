package zallatec_com;

public class VWWipMessage extends VWBaseMessage
{
}
