package zallatec_com;

public class VWRC implements com.ibm.db2.tools.conn.CommonContext
{
}
