package greetings;

import java.util.Timer;
import java.util.TimerTask;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The program's start: shows the splash picture, then the menu.
 */
public class MainMidlet extends MIDlet
{
    Display display;
    MessageScreen messageScreen;
    // Where the message screen's Back and Select lead.
    MenuScreen backScreen;
    SelectScreen selectScreen;

    public void startApp()
    {
        display = Display.getDisplay(this);
        messageScreen = new MessageScreen(this);
        backScreen = new MenuScreen(this);
        selectScreen = new SelectScreen(this);
        display.setCurrent(new SplashScreen(this));
        // The splash stays about two seconds, then the menu replaces it and the timer ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask()
        {
            public void run()
            {
                backScreen.show();
                timer.cancel();
            }
        }, 2000);
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
    }
}
