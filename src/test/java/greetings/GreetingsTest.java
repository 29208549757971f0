/*
 * Drives the whole MIDlet through MicroEmulator via Phone, one test per behaviour: splash then
 * menu, the menu entries, message painting, next and previous with wrap-around, and the Back and
 * Select routes. Each test builds a fresh Phone, and most then call messages() to get past the
 * splash and onto the message screen. Keys and pointer press-release pairs go in through the
 * display, and settle or waitFor lets the emulator's queue catch up before asserting on the
 * current displayable or on messageIndex. Painting is checked in an off-screen Image or through
 * Phone.Recorder, which only captures drawn strings.
 */
package greetings;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * One test for each thing the program does, each started as the host starts it.
 */
public class GreetingsTest
{
    @Test
    public void startShowsSplashCentredOnWhiteThenMenu()
    {
        Phone phone = new Phone();
        Phone.waitFor(() -> phone.display.getCurrent() instanceof SplashScreen);
        SplashScreen splash = (SplashScreen) phone.display.getCurrent();
        Image screen = Image.createImage(splash.getWidth(), splash.getHeight());
        splash.paint(screen.getGraphics());
        // The corner is background, the centre is picture, and the pixel just left of a centred
        // 120-pixel square's edge is background again.
        assertEquals(0xffffff, pixel(screen, 0, 0));
        assertEquals(0xeeb1c3, pixel(screen, splash.getWidth() / 2, splash.getHeight() / 2));
        assertEquals(0xeeb1c3, pixel(screen, (splash.getWidth() - 120) / 2, (splash.getHeight() - 120) / 2));
        assertEquals(0xffffff, pixel(screen, (splash.getWidth() - 120) / 2 - 1, splash.getHeight() / 2));
        Phone.waitFor(() -> phone.display.getCurrent() == phone.midlet.backScreen);
    }

    private static int pixel(Image image, int x, int y)
    {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // getRGB gives ARGB, so alpha is masked off to compare plain RGB.
        return rgb[0] & 0xffffff;
    }

    @Test
    public void menuOpensMessagesAndExitEndsTheMidlet()
    {
        Phone phone = new Phone().messages();
        assertSame(phone.midlet.messageScreen, phone.display.getCurrent());
        // LEFT goes back to the menu, DOWN moves its selection from Messages to Exit, and FIRE
        // selects it.
        phone.key(Canvas.LEFT);
        phone.key(Canvas.DOWN);
        // Exit stops the event queue, so only the MIDlet's end can be awaited.
        phone.display.keyPressed(phone.midlet.messageScreen.getKeyCode(Canvas.FIRE));
        // Success is the emulator no longer holding a MainMidlet as its current MIDlet.
        Phone.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof MainMidlet));
    }

    @Test
    public void messageScreenShowsTitleAndWrappedMessage()
    {
        Phone phone = new Phone().messages();
        MessageScreen screen = phone.midlet.messageScreen;
        Phone.Recorder g = new Phone.Recorder();
        screen.paint(g);
        // The wrapped lines come first, then the title and the Back and Select labels.
        int lines = g.strings.size() - 3;
        // The first message must need more than one line at the screen width, or the wrap would go
        // untested.
        assertTrue(lines > 1);
        // Recorder keeps draw order, so index lines is the first string after the wrapped text.
        assertEquals("Messages(1/103)", g.strings.get(lines));
        // Rejoining with single spaces must give the message back, so no word is lost or split.
        assertEquals(screen.messages[0], String.join(" ", g.strings.subList(0, lines)));
        for (int i = 0; i < lines; i++)
        {
            assertTrue(screen.smallFont.stringWidth(g.strings.get(i)) <= screen.getWidth());
        }
    }

    @Test
    public void nextByDownKeyOrNextIconWrapsAfterTheLast()
    {
        Phone phone = new Phone().messages();
        MessageScreen screen = phone.midlet.messageScreen;
        phone.key(Canvas.DOWN);
        assertEquals(1, screen.messageIndex);
        // A tap 50 pixels above the bottom is expected to hit the next icon.
        phone.tap(screen.getWidth() / 2, screen.getHeight() - 50);
        assertEquals(2, screen.messageIndex);
        // Forcing the last index checks the wrap from the end back to 0, for both inputs.
        screen.messageIndex = screen.messages.length - 1;
        phone.key(Canvas.DOWN);
        assertEquals(0, screen.messageIndex);
        screen.messageIndex = screen.messages.length - 1;
        phone.tap(screen.getWidth() / 2, screen.getHeight() - 50);
        assertEquals(0, screen.messageIndex);
    }

    @Test
    public void previousByUpKeyOrBackIconWrapsBeforeTheFirst()
    {
        Phone phone = new Phone().messages();
        MessageScreen screen = phone.midlet.messageScreen;
        // From index 0, UP wraps to the last message.
        phone.key(Canvas.UP);
        assertEquals(screen.messages.length - 1, screen.messageIndex);
        phone.tap(screen.getWidth() / 2, 40);
        assertEquals(screen.messages.length - 2, screen.messageIndex);
        screen.messageIndex = 0;
        phone.tap(screen.getWidth() / 2, 40);
        assertEquals(screen.messages.length - 1, screen.messageIndex);
    }

    @Test
    public void backByLeftKeyLeftSoftKeyOrLabelOpensTheMenu()
    {
        Phone phone = new Phone().messages();
        MessageScreen screen = phone.midlet.messageScreen;
        phone.key(Canvas.LEFT);
        assertSame(phone.midlet.backScreen, phone.display.getCurrent());
        // Each route starts again from the message screen.
        screen.show();
        // A raw key code, not a game action, so settle must be called here by hand.
        phone.display.keyPressed(-6);
        phone.settle();
        assertSame(phone.midlet.backScreen, phone.display.getCurrent());
        screen.show();
        phone.tap(20, screen.getHeight() - 15);
        assertSame(phone.midlet.backScreen, phone.display.getCurrent());
    }

    @Test
    public void selectByRightKeyRightSoftKeyOrLabelOpensTheShownMessage()
    {
        Phone phone = new Phone().messages();
        MessageScreen screen = phone.midlet.messageScreen;
        SelectScreen select = phone.midlet.selectScreen;
        phone.key(Canvas.DOWN);
        phone.key(Canvas.RIGHT);
        assertSame(select, phone.display.getCurrent());
        assertEquals(screen.messages[1], select.getString());
        // Sends Back as the emulator would, without a key press.
        phone.display.commandAction(select.backCommand, select);
        phone.settle();
        assertSame(screen, phone.display.getCurrent());
        // The round trip through the select screen leaves the index unchanged.
        assertEquals(1, screen.messageIndex);
        phone.key(Canvas.DOWN);
        phone.display.keyPressed(-7);
        phone.settle();
        // The select screen takes the message current when it opens, now message 2.
        assertEquals(screen.messages[2], select.getString());
        screen.show();
        phone.key(Canvas.DOWN);
        phone.tap(screen.getWidth() - 20, screen.getHeight() - 15);
        assertSame(select, phone.display.getCurrent());
        assertEquals(screen.messages[3], select.getString());
    }
}
