package greetings;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The menu that the splash and the message screen's Back lead to: Messages or Exit.
 */
public class MenuScreen extends List implements CommandListener
{
    private MainMidlet owner;

    public MenuScreen(MainMidlet owner)
    {
        super("Greetings", List.IMPLICIT);
        this.owner = owner;
        append("Messages", null);
        append("Exit", null);
        setCommandListener(this);
    }

    // An IMPLICIT list has only SELECT_COMMAND, so the selected entry says what to do.
    public void commandAction(Command c, Displayable d)
    {
        if (getSelectedIndex() == 0)
        {
            owner.messageScreen.show();
        }
        else
        {
            owner.notifyDestroyed();
        }
    }

    public void show()
    {
        owner.display.setCurrent(this);
    }
}
