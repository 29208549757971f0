/*
 * Shows one greeting from a fixed list on a full-screen canvas with a title counter, a white text
 * panel, two navigation icons and Back/Select labels, and lets the user step through the list by
 * touch or keys. paint hands off to drawScreen, which draws the layout and passes the current
 * message to drawWrappedText. drawWrappedText loads the text, font and width into fields and
 * resets the cursors. hasMoreText, nextLine, findLineBreak and findSeparator then share that state
 * to cut the text into lines at spaces and newlines, so they only make sense after that reset.
 * pointerReleased and keyPressed either change messageIndex with wrap-around or hand control to
 * the owner's backScreen or selectScreen, then request a repaint.
 */
package greetings;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MessageScreen extends Canvas
{
    /**
     * Owning midlet; its display, backScreen and selectScreen are what show(), the touch handler
     * and the key handler switch to.
     */
    private MainMidlet owner;
    private Image nextIcon, backIcon;
    /**
     * Last pointer coordinates; pointerReleased overwrites them with the release point before
     * hit-testing, so only where the finger lifts decides the action.
     */
    private int pointerX, pointerY;
    /**
     * Index of the message on screen; both navigation paths wrap it so it stays within 0 to
     * messages.length-1, which drawScreen needs in order to index messages without going out of
     * bounds.
     */
    int messageIndex=0;
    /**
     * headerColor fills the band below the title and textColor draws the message body; both are
     * black here.
     */
    int textColor = 0x000000,headerColor = 0x000000,accentColor = 0x000000,lightColor = 0xeeb1c3;
    Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private final Font BOLD_SMALL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * From here down, the fields hold wrapping state that drawWrappedText sets on each call and
     * its helpers read and advance; they carry no meaning between paints.
     */
    private int textLength;
    private Font currentFont;
    private String currentText;
    /**
     * maxWidth is the pixel width a line may take, charPos is the scan cursor that findLineBreak
     * moves to each line's end, and lineStart is where nextLine cuts the next line from.
     */
    private int maxWidth, charPos, lineStart;
    /**
     * A newline inside an entry forces a line break when wrapped, and other breaks fall at spaces;
     * the array length also sets the title counter and the wrap point for navigation.
     */
    String messages[]={
    "Happiness is not something u postpone 4 the future. It's something u design 4 the present. Make each moment a happy one. I just did it by remembering u! Good morning & Have a nice day!"
    ,"Let me kiss your LIPS, let me FEEL ur TEETH, let me TASTE ur TONGUE, this is your friend COLGATE! Reminding u2 brush. Good Morning!"
    ,"You can't recover 5 things in life, Stone after thrown, Words after spoken, Occasion after missed, Time after gone and Trust after lost. Good morning!"
    ,"God will not give u a burden u can't handle. So, if u find yourself in a mess that's impossible to resolve, that's impossible to resolve, Take a challenge as a compliment. God thinks u can do it! Good Morning!"
    ,"Every sunset gives us, one day less to live! But every sunrise gives us one more day to hope! So, hope for the best. Good Morning!"
    ,"Many people realize their heart's desires late in life. Continue learning, Never stop striving & Keep your curiousity sharp & You'll never become too old to appreciate life. Good morning!"
    ,"The Dream is not what you see in sleep, Dream is the thing which does not let you sleep. Good morning!"
    ,"The main difference between Attitude N Ego is that: Attitude Makes You different from others, while Ego makes u separated from others. Good morning!"
    ,"A day may start or end without a message from me, but believe me it won't start or end without me thinking of u. Good morning!"
    ,"Whatever is beautiful, whatever is meaningful, whatever gives you happiness, May all that be your today, tomorrow & forever. Good Morning!"
    ,"You can become blind by seeing each day as a similar one. Each day is a different one, each day brings a miracle of its own. It's just a matter of paying attention to this miracle."
    ,"G-get up\nO-open your eyes\nO-out of your bed\nD-day has risen\nM-merry life\nO-old dreams come true\nR-rise & shine\nN-new friends\nI-ideas of life\nN-nice future\nG-Good day 2u!"
    ,"Now the SUN is happy and MOON is upset because MOON is missing you and SUN is with you. Have a Great and lovely day!"
    ,"Never conclude a person by his present status because time has the great power to change a useless coal into a valuable Diamond. Good Morning!"
    ,"I've learnt that a smile and good morning goes a long way, and saying thank you goes  even further."
    ,"1 tree can start a big forest..., 1 smile can start a long friendship... 1 touch can show love & care for you.. and 1 person like u can make life worth living. Good morning!"
    ,"It's a\nS*imple\nM*ind touching\nI*nteractive\nL*ong lasting\nE*ffect which wins the hearts.\nYes.. It's your *SWEET SMILE* so keep smiling always, Good Morning!"
    ,"An ideal day should begin with a cute little yawn on your face! A cup of coffee in your hand and a message from me on your mobile!!! Good morning!"
    ,"The word HELLO means\nH=How r u?\nE=Everything all right?\nL=Like 2hear from u\nL=Love 2 C U soon\nO=Obviously, I miss you! Good Morning my friend!"
    ,"The smile is like a simcard and life is like a Cellphone, whenever you insert the Simcard of a smile a beautify day is activated. Good morning!"
    ,"I wish God made me SMS, so that I can reach you in 5sec, cost u nothing, u would read me & I could see u smiling which is worth a million 4me. Good morning!"
    ,"All d achievements in this world are made by people who had the courage to not to listen to d crowd..\nBut Do what they felt was right.Think! Good mornin!"
    ,"Morning is not only sunrise but a beautiful miracle of God that defeats Darkness & spreads light. May you have a beautiful day always..!! Good morning!"
    ,"The minute u think of giving up any relation, think of the reason why you held it so long. Good Morning & have a nice day!"
    ,"A bird that u set free may be caught again, but a WORD that escapes your lips will not return. So think b4 u leap. Good morning!"
    ,"B4 facing a new day, bow your head & say this prayer: Thank u God for this amazingly dashing sender. May his smartness inspire me all day long. Good morning!"
    ,"No man in this world is rich enough to buy his own PAST. Enjoy each moment before it gets beyond reach. Have a Good day!"
    ,"Between 100,000 yesterdays & 100,000 tomorrows, there's only one today and I would not let this pass without  saying thanks for being such a lovely friend. Good morning!"
    ,"Dear Customer, Your remaining sleeping time has expired so please leave your bed and get up. And say to all Good Morning!"
    ,"Every new day is a new chapter of life bringing new topics new moments for life. I wish today all the good moments approach you to make your day joyful. Good morning!"
    ,"New Morning+New Aim + New Achievement + Ur Dedication + Commitment = Success... Just do it and win it Good morning!"
    ,"Knock!!! Knock!!!\nMay I come into your world? I bring no flowers, No cakes, But wishes to keep you fresh, Prayer to keep you healthy, And love to keep you smiling... Good Morning!"
    ,"Don't make ur feelings like the garden everybody walk on. But let it be like the sky everybody wish to touch. Good morning!"
    ,"A good morning creates a good mood,\nA good mood creates a good work,\nA good work creates a good day\nA good day makes u happy\n Your happiness make me happy. Good Morning!"
    ,"There are many stars but the Moon is U, There are many friends but the Best is U, To forget me is upto U, To forget U is something I'll never do! Good Morning!"
    ,"Morning greetings doesn't only mean saying good morning, it has a silent message saying: I remember u when I wake up! Have a nice day!"
    ,"People vanish, people die. People laugh and people cry, some give up, some will try, Some say hi, while some will say bye, others may forget but never will I.. Good morning!"
    ,"Some flowers grow best in Sun, Others do well in the shade! God always knows what is best 4 us So he puts us where we grow the best. Good Morning!"
    ,"Optimism is the faith that leads to achievement. Nothing can be done without hope and confidence. Good morning!"
    ,"Someday somehow whatever you prayed for will come true, it may not be in the exact package you wanted but it'll be what God thinks is best for you. Have Faith today!"
    ,"When life gives you a hundred reasons to cry, show life that you have a thousand reasons to smile. Keep smiling always to make others smile! Good morning!"
    ,"Wake up & wink those teeny weeny eyes. Stretch those inzy winzy bones, Wear that jolly winning smile & tell yourself today is a beautiful day... Good Morning!"
    ,"You are the light of my world, The music in my heart and the first thought of my day. Good Morning my dear!"
    ,"Always continue the climb. It is possible for you to do whatever you choose, if you first get to know who you are and are willing to work with a power that is greater than ourselves to do it. Good morning!"
    ,"Always do your best. What you plant now, you will harvest later! Good morning!"
    ,"Hi, now i am coming to meet you..\nin the way of sun light..\nin the way of sweet breeze..\nin the way of good wishes just to say good morning."
    ,"Success in life will create crowd 4u, Loneliness in life will create space 4u, Bt tough times in life will create the true person in U. Good morning!"
    ,"If u don't design your own life plan, chances are you'll fall into someone else's plan. And guess what they have planned for you? Not much. Have a nice day!"
    ,"A new day, a new sun makae us to have a new run.. Come out of your dreams and see the world outside waiting 4u as a new day has already begun. Good Morning!"
    ,"Every day, Every where, Every time, I may not be with you.. But, My thinking,Care, shadow, prayers & lovely wishes are always with you. Good morning!"
    ,"The BEST time to plant a tree was 20 years ago, the second best time is now!!! It's never too late to start! Get up start something now! Good morning!"
    ,"Today's weather Report:\n U'll have rain of blessings\nWind of Joy, Fog of Peace\nDews of Love, Snow of Happiness & blossom of God's grace. Good Morning!"
    ,"Always ask God to give you what you deserve not what you desire. Your desires may be few but you deserve alot... Good morning!"
    ,"Get Up from your softy softy bed, Open your teeny weeny eyes, Wash your pinky shinky face because someone wants to wish you Good Morning!"
    ,"A smile is-\nThe lighting system of the face.\nThe cooling system of the brain.\nThe healing system of the heart. Keep smiling always. Have a nice day!"
    ,"A warm Good morning Larger than D sea! Wider than what eyes can see! Soft like silk should be and Sweeter than honey of the bee."
    ,"Wrap a rainbow of joy in your heart, Let the Sun paint a smile on your face, Remove all clouds of doubt & fear and receive God's gift of life. Good morning!"
    ,"When you arise in the morning, think of what a precious priviledge it is to be alive- to breathe, to think, to enjoy, to love."
    ,"Every bad situation has something positive. Even a clock that has stopped is correct twice a day. So have faith and face the day. Good morning!"
    ,"Treat everyone with politeness, Even those who are rude to you. Not because they are not nice, but because you are nice!! Good Morning!!"
    ,"God gives us dreams at night so that we can turn them into reality during the day. Good morning and have a successful day!"
    ,"Cheerful people are like Sunlight, they shine in to the corners of the heart & offer bright mornings & fresh hopes. Good Morning to one such person!"
    ,"Never make a bit of gap between the dear ones, because u will never bear the pain when the gap is filled by some one else... Good morning!"
    ,"Waking up to a new day is a gift, appreciate it and do remember you are loved. Good morning and have a splendid day!"
    ,"Smile can open a heart faster than a key can open a door. So brighten the world with your smiles. Good morning!"
    ,"I think u are very careless! U come & leave things behind! See now what U have left! U just came in my mind & left a SMILE on MY face. Good morning!"
    ,"Don't worry about yesterday or last month. Today is a new day, so renew your mind this morning. Be positive and start fresh."
    ,"If u see some without a smile, give him one of yours. Because u are among a few good people who can shine others life by just walking with him a few miles... Good morning!"
    ,"If you have only one smile in you, give it to the people you love. Don't be surly at home, then go out in the street and start grinning *Good morning at total strangers*"
    ,"Don't read success story, Read only failure story, B'coz from failure story you get new idea to win, from Success story you get only message. Good morning to u!"
    ,"Don't hate Mondays, they stand for new beginnings. Good morning!"
    ,"You have no idea how good it feels to wake up every morning knowing you are mine and I am yours."
    ,"If the bus doesn't move, start walking! Here's the message- Stop complaining, do something. Good Morning and Enjoy your day!"
    ,"Let go of what kills u and hold on to what keeps you breathing. Good Morning!"
    ,"You wake up in the morning, and your purse is magically filled with twenty-four hours of un-manufactured tissue of the universe of your life! It is yours. It's the most precious of possessions. No one can take it from you. And no one receives either more or less than you receive. Good morning!"
    ,"Silence in your mouth may avoid many problems but a SMILE in your mouth may solve all the problems. So always have a sweet, silent smile... Wish you a good morning and nice day!"
    ,"Being in love with you makes every morning worth getting up for."
    ,"As you wake up today, ask yourself what you would be. And then go out and do what you have to do. Have a Great morning!"
    ,"When we think about problems they grow bubble; but when we laugh about them, they become bubbles. Quit worrying & good morning!"
    ,"Don't always adjust with others in life, find some time and enjoy being yourself. Because true relations never break when you be yourself. Good morning!"
    ,"To make a change you don't need a new year, all you need is a new morning. Choose to make the most of each day.Whatever you didn't accomplish yesterday, you have today!"
    ,"Accept where u are, remember where you've been. But most importantly, know where you want to be. Have a beautiful start of the day, good morning!"
    ,"Good Morning- Heart and beats, Night and moon, Flowers and colours, My messages and your smiles."
    ,"No one can go back & make a new beginning, but anyone can start from now and make a happy ending! Hope u'll have a day that starts right and ends Happy! Good morning!"
    ,"Life is a good travel trip. The problem is that it does not come with a map. We have to search our own ways to reach the destination. Good morning!"
    ,"When u r too fast to get somewhere, u miss the fun of getting there. Life's not a race, so take it slower n enjoy the music before the song's over! Good morning!"
    ,"Every sunset gives us 1day less 2live! But every sunrise gives us 1 more day 2hope. So hope 4 the best every new day. Good morning!"
    ,"There are hundreds of languages in the world but a smile speaks them all. And the best smile is the one which shines through troubles. Good morning! Keep Smiling!"
    ,"Every Successful Person Has A Painful Story. Every Painful Story Has A Successful Ending. Accept The Pain And Get Ready Success. Good Morning!"
    ,"Whatever happens 2 your day just relax & manage to make a smile. Life is not a problem 2 be solved but a gift 2 be enjoyed. Make every day your best day. Good morning!"
    ,"I could say that u complete me... but that would be a lie because every morning when I wake up, I long for u more than the day before. Good morning!!!"
    ,"Never stop smiling, not even when you are sad, someone might fall in love with your smile. Good morning!"
    ,"Every morning you are handed 24 golden hours. They are one of the few things in this world that you get free of charge. If u had all the money in the world, you could'nt buy an extra hour. What will you do with this priceless treasure? Gd morning!"
    ,"A smile is way of wearing your thoughts on your face, telling others that they are accepted, liked and appreciated. So here's a big smile just for you. Good morning!"
    ,"Morning beauty with cool and soft breeze are reminders that God loves you. So you should enjoy the day and make it a memorable and lovable day! Good Morning!"
    ,"You should not separate your life from what you do. Good Morning!"
    ,"Go confidently in the direction of your dreams. Live the life you have imagined. Have a Good Morning and a great day!"
    ,"Having a rough mornin? Place your hand over your heart...feel that? That's called purpose. You're alive for a reason. Don't give up!"
    ,"Simple music can make u sing, A simple hug can make u feel better, Simple things can make u happy. Hope my simple Hi... will make u smile. Good Morning!"
    ,"The ability to concetrate & use your time well is everything. Good morning!"
    ,"May you notice the beauty of the morning, See the glory of the sunshine, Feel the moments of the day and hear from a friend who cares. Good morning!"
    ,"Happiness does not come from doing easy work but from the afterglow of satisfaction that comes after the achivement of a difficult task that demanded our best. Good morning!"
    ,"New day, new blessing. Don't let yesterday's failures ruin the beauty of today, because each day has its own promise of love, joy, forgiveness... Good Morning!"
    };

    public MessageScreen ( MainMidlet owner)
    {
	this.owner = owner;
	// Full-screen mode lets the canvas draw its own title and Back/Select labels over the whole
	// display, and makes getWidth and getHeight report that area.
	this.setFullScreenMode(true);
        try
        {
	    // Icons come from the application resources; if the first load throws, the second is not
	    // attempted.
	    nextIcon = Image.createImage("/Icons/next.png");
	    backIcon = Image.createImage("/Icons/back.png");
        }
        catch(Exception e)
        {
	    // The failure is only printed, so construction still completes.
	    e.printStackTrace();
	}
    }

    private void drawScreen(Graphics g)
    {
        // Sizes are read on every paint, so the layout follows the current canvas size.
        final int width = getWidth();
        final int height = getHeight();
	//FillScreen
	final int titleHeight = 32;
	g.setColor(0x000000);
	// Black background; the strip above y = 28 stays black and holds the title string.
	g.fillRect( 0, 0, width, height);
	g.setColor(0xffffff);
	g.setFont(boldFont);
	g.setColor(headerColor);
	//FillTitleBar
	g.fillRect( 0, titleHeight+1-5, width, height);
	g.setColor(0xffffff);
	int yTop = titleHeight+1+24;
	// White text panel from y = 57 with height height - 129, so it ends 72 pixels above the
	// bottom; on a 320-high screen it spans y = 57 to 248.
	g.fillRect( 0, yTop, width, height - 129);
	g.setFont(smallFont);
	g.setColor(textColor);
	// Message text starts at x = 0 with its first baseline at y = 72, 15 pixels into the white
	// panel, and wraps to the full canvas width.
	drawWrappedText(g, messages[messageIndex], 0, 72, width, smallFont);
	g.setColor(0x000000);
	// Painted after the text, so the black footer from height - 42 down covers any lines that run
	// that far.
	g.fillRect( 0, height - 36 - 6, width, height);
	g.setColor(0xffffff);
	// Top icon, centred horizontally at y = 22; pointerReleased treats x within 17 of the centre
	// and y from 22 to 57 as a tap on it.
	g.drawImage( backIcon, getWidth() /2, 22, Graphics.TOP | Graphics.HCENTER);
        // Bottom icon at y = height - 71, matching the hit box from height - 71 to height - 35 in
        // pointerReleased.
        g.drawImage( nextIcon, width / 2, height -50-4-17, Graphics.TOP | Graphics.HCENTER );
	g.setFont( boldFont);
	// The counter is one-based: messageIndex 0 shows as 1 out of messages.length.
	g.drawString( "Messages("+ (1+ messageIndex) + "/"+messages.length + ")", width /2, 5, Graphics.TOP | Graphics.HCENTER );
	// Both labels sit 10 pixels above the bottom, inside the 35-pixel strip that pointerReleased
	// tests for Back and Select.
	g.drawString( "Back", 4, height - 10, Graphics.BOTTOM | Graphics.LEFT );
	g.drawString( "Select", width - 4, height - 10, Graphics.BOTTOM | Graphics.RIGHT );
    }

    /**
     * Only records the press point; nothing happens until release.
     */
    protected void pointerPressed(int aX, int aY) {
        pointerX = aX;
        pointerY = aY;
    }

    protected void pointerDragged(int aX, int aY) {
    }

    protected void pointerReleased(int aX, int aY) {
        pointerX = aX;
        pointerY = aY;

	// A tap on the top icon steps back one message.
	if( pointerX >= getWidth() /2-17 && pointerX <= getWidth() /2 +17 && pointerY >= 22 && pointerY <= 57 )
	{
	    // The index is never negative here, so this always decrements; at 0 it becomes -1 and the
	    // next check wraps it to the last message.
	    if(messageIndex>=0)
	    {
		messageIndex--;
	    }
	    if(messageIndex<0)
            {
                messageIndex = messages.length - 1;
            }
	    repaint();
        }
        // A tap on the bottom icon steps forward; each region is tested with its own if rather
        // than else-if, so every region that matches acts.
        if( pointerX >= getWidth() /2-17 && pointerX <= getWidth() /2 +17 && pointerY >= getHeight() -50-4-17 && pointerY <= getHeight() - 35)
	{
            // Always true for an in-range index; from the last index the increment gives
            // messages.length, which the next check resets to 0.
            if(messageIndex<=messages.length-1)
            {
                messageIndex++;
            }
	    if(messageIndex>messages.length-1)
            {
		messageIndex = 0;
            }
            repaint();
        }
        //Back
        if( pointerX >= 0 && pointerX <= 60 && pointerY >= getHeight() - 35 && pointerY <= getHeight())
	{
	    owner.backScreen.show();
	}
        //Select
        if( pointerX >= getWidth() - 60 && pointerX <= getWidth() && pointerY >= getHeight() - 35 && pointerY <= getHeight())
	{
	    owner.selectScreen.show();
	}
    }

    /**
     * Keys are first mapped to game actions: UP and DOWN step through messages with the same
     * wrap-around as the icons, LEFT goes to backScreen and RIGHT to selectScreen.
     */
    public void keyPressed( int key )
    {
        switch( getGameAction( key ) )
        {
	    case UP:
		if(messageIndex>=0)
		{
		    messageIndex--;
		}
		if(messageIndex<0)
                {
                    messageIndex = messages.length - 1;
                }
                break;
	    case LEFT:
		owner.backScreen.show();
		break;
	    case RIGHT:
		owner.selectScreen.show();
		break;
	    case DOWN:
		if(messageIndex<=messages.length-1)
                {
                    messageIndex++;
                }
                if(messageIndex>messages.length-1)
                {
                    messageIndex = 0;
                }
                break;
	    default:
        }

        // Raw key codes are tested after the switch whatever game action matched, so these two
        // codes also switch screens.
        if( key == -7 ) owner.selectScreen.show();
        else if( key == -6 ) owner.backScreen.show();

        // Repaints after every key, including keys that changed nothing or moved to another
        // screen.
        repaint();
    }

    public void paint( Graphics g )
    {
        drawScreen( g );
    }

	/**
	 * Makes this canvas current on the owner's display.
	 */
	public void show() {
		owner.display.setCurrent(this);
	}

    /**
     * Loads the text, font and width into the shared fields and resets both cursors to 0, then
     * draws one trimmed line per nextLine call, each baseline lineHeight below the previous.
     * Returns the y one line below the last drawn baseline, or top if nothing is drawn.
     */
    public int drawWrappedText(Graphics g, String source, int left, int top, int maxWidth, Font font) {
		this.currentFont = font;
		currentText = source;
		textLength = currentText.length();
		this.maxWidth = maxWidth;
		charPos = 0;
		lineStart = 0;
		// One pixel of spacing is added to the font height between baselines.
		final int lineHeight = currentFont.getHeight() + 1;
		int y = top;
		g.setFont(this.currentFont);
		while (hasMoreText()) {
			// trim() drops a space or newline left at a break; the y passed is a baseline because
			// of the BASELINE anchor.
			g.drawString(nextLine().trim(), left, y, Graphics.BASELINE
					| Graphics.LEFT);
			y += lineHeight;
		}
		return y;
    }

	private boolean hasMoreText() {
		// Stops once charPos reaches the last character index, so an empty text draws no lines.
		return (charPos < (textLength-1));
	}

	/**
	 * Cuts the text from lineStart up to the break that findLineBreak returns, then moves
	 * lineStart to that break.
	 */
	private String nextLine() {
		// findLineBreak advances charPos as a side effect and returns its new value, which is this
		// line's exclusive end.
		int lineEnd = findLineBreak();

		// Returns null when there is nothing left to cut or the end runs past the text.
		if (lineStart >= textLength || lineEnd > textLength)
			return null;

		final String currentLine = currentText.substring(lineStart, lineEnd);
		lineStart = lineEnd;
		// Steps charPos and lineStart over one space or newline so the next line does not begin
		// with the separator. The length check keeps charAt in range; a separator in the final
		// position is not skipped, and hasMoreText stops there anyway.
		if (currentText.length()-1 > lineStart) {
			if (currentText.charAt(lineStart) == '\n'
					|| currentText.charAt(lineStart) == ' ') {
				charPos++;
				lineStart++;
			}
		}
		return currentLine;
	}

	/**
	 * Grows the candidate line word by word from charPos, measuring the pixel width from charPos
	 * up to the next separator each time, until the width exceeds maxWidth, a newline is met or
	 * the text ends. It remembers in lastEnd the last space or newline that still fitted. Example:
	 * for "ab cd ef" where "ab cd" fits but "ab cd ef" does not, the widths of "ab", "ab cd" and
	 * "ab cd ef" are measured, lastEnd ends at 5 and charPos becomes 5, so the line is "ab cd".
	 */
	private int findLineBreak() {

		int currentEnd = findSeparator(charPos);
		// -1 means no separator that fits has been seen yet.
		int lastEnd = -1;
		int width = currentFont.stringWidth(currentText.substring(charPos,
				currentEnd));

		// width covers the text up to, but not including, the separator at currentEnd.
		while (currentEnd < textLength && width <= maxWidth) {
			if (currentText.charAt(currentEnd) == ' ')
				lastEnd = currentEnd;
			else if (currentText.charAt(currentEnd) == '\n') {
				// A newline ends the line at once, even if more words would fit.
				lastEnd = currentEnd;
				break;
			}
			// Step past the separator and measure up to the following one; at the end of the text,
			// currentEnd equals textLength and width keeps its last value.
			currentEnd++;
			if (currentEnd < textLength) {
				currentEnd = findSeparator(currentEnd);
				width = currentFont.stringWidth(currentText.substring(charPos,
						currentEnd));
			}
		}

		// Choose the break: all remaining text if it fits; one character forward if the only
		// fitting separator is at charPos itself; the end of the first word, even if it is wider
		// than maxWidth, when no separator fitted; otherwise the last fitting space or newline.
		if (currentEnd == textLength && width <= maxWidth)
			charPos = currentEnd;
		else if (lastEnd == charPos)
			charPos++;
		else if (lastEnd < charPos)
			charPos = currentEnd;
		else
			charPos = lastEnd;

		return charPos;
	}

	/**
	 * Returns the index of the first space or newline at or after currentEnd, or textLength if
	 * there is none. For a text of 'a', newline, 'b c' searched from 0, the newline at 1 wins over
	 * the space at 3.
	 */
	private int findSeparator(int currentEnd) {
		final int whitespace = currentText.indexOf(' ', currentEnd);
		final int newline = currentText.indexOf('\n', currentEnd);
		final int spaceEnd = (whitespace != -1) ? whitespace : textLength;
		final int newlineEnd = (newline != -1) ? newline : textLength;
		// A tie happens only when both are absent and equal textLength, so either value gives the
		// same result.
		return (spaceEnd < newlineEnd) ? spaceEnd : newlineEnd;
	}


}
