package zallatec;

public class ModelerForceSaveAction extends ModelerNeedModelAction
{
}
