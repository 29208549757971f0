/*
 * Tests MessageScreen's word wrap through drawWrappedText, recording lines with Phone.Recorder,
 * and checks that unmapped input leaves index and screen alone. JUnit builds a new instance per
 * test, so each test starts its own Phone.
 */
package greetings;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import org.junit.Test;

/**
 * The rules that the message screen rests on: word wrap, and input that must change nothing.
 */
public class MessageScreenTest
{
    private final Phone phone = new Phone();
    private final MessageScreen screen = phone.midlet.messageScreen;
    private final Font font = screen.smallFont;

    private List<String> lines(String text, int maxWidth)
    {
        Phone.Recorder g = new Phone.Recorder();
        // Starts at x 0, top 10.
        screen.drawWrappedText(g, text, 0, 10, maxWidth, font);
        return g.strings;
    }

    @Test
    public void breaksAtTheLastFittingSpaceAndAtEachNewline()
    {
        // With the width exactly that of "aaa bbb", the break falls at the second space, and a
        // newline breaks even when width is ample.
        assertEquals(Arrays.asList("aaa bbb", "ccc"), lines("aaa bbb ccc", font.stringWidth("aaa bbb")));
        assertEquals(Arrays.asList("aaa", "bbb ccc"), lines("aaa\nbbb ccc", 1000));
        int top = 10;
        // The result is the y below the last line, one font height plus one pixel per line: two
        // lines from 10 give 10 + 2 * (height + 1).
        assertEquals(top + 2 * (font.getHeight() + 1),
            screen.drawWrappedText(new Phone.Recorder(), "aaa bbb ccc", 0, top, font.stringWidth("aaa bbb"), font));
    }

    @Test
    public void drawsAnOverWideWordWholeAndAnEmptyTextNotAtAll()
    {
        // A word wider than the limit still goes out whole on its own line.
        assertEquals(Arrays.asList("aaaaaaaaaaaa", "bb"), lines("aaaaaaaaaaaa bb", font.stringWidth("aaa")));
        assertEquals(Arrays.asList(), lines("", 1000));
        // Empty text draws nothing and returns top unchanged.
        assertEquals(10, screen.drawWrappedText(new Phone.Recorder(), "", 0, 10, 1000, font));
    }

    @Test
    public void everyMessageIsDrawnWholeAtTheScreenWidth()
    {
        for (int i = 0; i < screen.messages.length; i++)
        {
            String drawn = String.join(" ", lines(screen.messages[i], screen.getWidth()));
            // Compared as word lists, so breaks and extra whitespace don't matter.
            assertEquals("message " + i, Arrays.asList(screen.messages[i].trim().split("\\s+")),
                Arrays.asList(drawn.trim().split("\\s+")));
        }
    }

    @Test
    public void anUnmappedKeyOrATapOutsideEveryAreaChangesNothing()
    {
        phone.messages();
        // A game action of 0 shows NUM0 maps to none.
        assertEquals(0, screen.getGameAction(Canvas.KEY_NUM0));
        phone.display.keyPressed(Canvas.KEY_NUM0);
        phone.settle();
        // The screen centre lies in no tap area.
        phone.tap(screen.getWidth() / 2, screen.getHeight() / 2);
        assertEquals(0, screen.messageIndex);
        assertSame(screen, phone.display.getCurrent());
    }
}
