package zallatec;

import zallatec_ddd.DDDProgFunc;

/**
 * A program whose steps run SQL against their source and target databases.
 */
public class SQLProgram extends Program
{
    public SQLProgram(Warehouse wh, DDDProgFunc dddObj, ProgramGroup group)
    {
        super(wh, dddObj, group);
    }
}
