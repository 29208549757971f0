/*
 * Loads one image from the application resources and paints it centred on a white full-screen
 * canvas.
 */
package greetings;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas
{
    private MainMidlet owner;
    private Image splashImage;
    public SplashScreen(MainMidlet owner)
    {
        this.owner = owner;
        try
        {
            splashImage = Image.createImage("/Images/gdmorn120.png");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        this.setFullScreenMode(true);
    }

    public void paint(Graphics g)
    {
        final int width = getWidth();
        final int height = getHeight();

        g.setColor(0xffffff);
        g.fillRect(0,0,width,height);
        // Each offset is half the spare space; for example, a 100-wide image on a 240-wide screen
        // is drawn at x = 70, and anchor 0 means top-left.
        g.drawImage( splashImage, (width -splashImage.getWidth())/2,(height -splashImage.getHeight())/2, 0);

    }

}
