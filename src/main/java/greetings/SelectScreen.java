package greetings;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Editable text box holding the message that the message screen shows, so it can be read whole,
 * edited or copied. Back returns to the message screen.
 */
public class SelectScreen extends TextBox implements CommandListener
{
    private MainMidlet owner;
    Command backCommand = new Command("Back", Command.BACK, 1);

    public SelectScreen(MainMidlet owner)
    {
        super("Message", "", longest(owner.messageScreen.messages), TextField.ANY);
        this.owner = owner;
        addCommand(backCommand);
        setCommandListener(this);
    }

    // The size limit must hold every message.
    private static int longest(String[] messages)
    {
        int max = 0;
        for (int i = 0; i < messages.length; i++)
        {
            max = Math.max(max, messages[i].length());
        }
        return max;
    }

    public void commandAction(Command c, Displayable d)
    {
        if (c == backCommand)
        {
            owner.messageScreen.show();
        }
    }

    public void show()
    {
        // Taken anew each time, since the message screen may have moved on.
        setString(owner.messageScreen.messages[owner.messageScreen.messageIndex]);
        owner.display.setCurrent(this);
    }
}
