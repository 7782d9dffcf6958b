package zallatec;

public class DB2UDBLoadStruct
{
}
