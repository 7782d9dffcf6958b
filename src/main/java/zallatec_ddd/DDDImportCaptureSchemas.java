package zallatec_ddd;

public class DDDImportCaptureSchemas
{
}
