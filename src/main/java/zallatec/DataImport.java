package zallatec;

public class DataImport extends Table
{
}
