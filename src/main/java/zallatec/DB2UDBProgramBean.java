package zallatec;

public class DB2UDBProgramBean extends VWBean
{
}
