package zallatec_com;

public class VWReceiveThread extends java.lang.Thread
{
}
