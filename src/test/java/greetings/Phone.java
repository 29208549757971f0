package greetings;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts MainMidlet in MicroEmulator in-process, as the host does, and drives its display.
 */
class Phone
{
    MainMidlet midlet;
    DisplayAccess display;

    Phone()
    {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "greetings.MainMidlet"});
        midlet = (MainMidlet) MIDletBridge.getCurrentMIDlet();
        display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Waits past the splash, then opens the message screen from the menu. */
    Phone messages()
    {
        waitFor(() -> display.getCurrent() == midlet.backScreen);
        key(Canvas.FIRE);
        waitFor(() -> display.getCurrent() == midlet.messageScreen);
        return this;
    }

    /** Presses the key of a game action, as the device maps it. */
    void key(int gameAction)
    {
        display.keyPressed(midlet.messageScreen.getKeyCode(gameAction));
        settle();
    }

    void tap(int x, int y)
    {
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        settle();
    }

    /**
     * Events run on the emulator's own queue, and a screen change they make is queued behind them:
     * a few passes through the queue let both run.
     */
    void settle()
    {
        for (int pass = 0; pass < 3; pass++)
        {
            CountDownLatch done = new CountDownLatch(1);
            display.getDisplay().callSerially(done::countDown);
            try
            {
                assertTrue("event queue stuck", done.await(5, TimeUnit.SECONDS));
            }
            catch (InterruptedException e)
            {
                throw new RuntimeException(e);
            }
        }
    }

    /** Polls with a short sleep, leaving the cores to the emulator's threads. */
    static void waitFor(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean())
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                throw new RuntimeException(e);
            }
        }
    }

    /** A Graphics that records each string drawn and draws nothing. */
    static class Recorder extends Graphics
    {
        final List<String> strings = new ArrayList<String>();

        public void setColor(int color)
        {
        }

        public void setFont(Font font)
        {
        }

        public void fillRect(int x, int y, int width, int height)
        {
        }

        public void drawImage(Image image, int x, int y, int anchor)
        {
        }

        public void drawString(String s, int x, int y, int anchor)
        {
            strings.add(s);
        }
    }
}
