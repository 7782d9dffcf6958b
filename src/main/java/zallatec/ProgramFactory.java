package zallatec;

import javax.swing.ImageIcon;

/**
 * The tool of a program: a click adds a new step of the program to the process.
 */
public class ProgramFactory extends ModelerTool
{
    private Process process;
    private Program program;

    public ProgramFactory(Process process, ModelerFrame parentFrame, Program program, ImageIcon icon)
    {
        super(program.getName(), icon != null ? icon : (ImageIcon)program.getIcon(2));
        this.process = process;
        this.program = program;
    }

    protected void place()
    {
        Step step = new Step(process.getWarehouse(), program.getName() + " " + (((ProcessNetworkModel)canvas.getModel()).nodes.size() + 1));
        step.program = program;
        step.setParentObject(process);
        canvas.createNodeFor(step);
    }
}
