package zallatec;

public class SQLProgram extends Program
{
}
