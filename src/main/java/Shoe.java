import java.awt.Frame;
import java.util.StringTokenizer;

/**
 * The run thread loads the card images. getCard deals at most decks copies of each of the 52
 * cards.
 */
public class Shoe extends Thread {

	Card back = new Card(0);

	public static final int CARD_COUNT = 52;
	Card[] cards = new Card[CARD_COUNT];
	/**
	 * Counts how many copies of each card have been dealt since the last shuffle; never above
	 * deckCount.
	 */
	int[] counts = new int[CARD_COUNT];
	InfoDialog dialog;
	private static final boolean DEBUG = false;
	public int deckCount;
	private int cutCard;
	private int cardsDealt;
	private ImageLibrary imageLibrary;

	public void showDialog(InfoDialog progress) {

		dialog = progress;
		dialog.show();
		progress.move(300, 250);

		// end showDialog

	}

	public void setImageLib(ImageLibrary imageLib) {

		imageLibrary = imageLib;

		// end setImageLib

	}

	public void shuffle() {

		for (int i = 0; i < CARD_COUNT; i++)
			counts[i] = 0;
		// Only the dealt counts are reset. The loaded cards are kept.
		cardsDealt = 0;

		// end shuffle

	}

	public int getPenetration() {

		// Percentage of the shoe dealt. Six decks with 156 dealt gives 156*100/312 = 50. deckCount
		// must be nonzero.
		return (cardsDealt * 100) / (deckCount * CARD_COUNT);

		// end getPenetration

	}

	public void setDecks(int decks) {

		this.deckCount = decks;

		// end setDecks

	}

	public void setPenetration(int percent) {

		// Six decks at 75 percent gives a cut card of 234.
		cutCard = (deckCount * CARD_COUNT * percent) / 100;

		// end setPenetration

	}

	/**
	 * Precondition: showDialog and setImageLib must be called before the thread starts, since run
	 * uses both.
	 */
	public void run() {

		// this thread finds and loads all the library graphics for the app

		int index = 0;
		String path;
		String separator;
		String imageLib = new String("");

		shuffle();

		path = System.getProperty("java.class.path");
		separator = System.getProperty("path.separator");
		StringTokenizer tok = new StringTokenizer(path, separator, false);

		while (tok.hasMoreTokens()) {

			imageLib = tok.nextToken();

			// The first classpath entry ending in BJTutor loads that path plus ".dat", for example
			// /x/BJTutor loads /x/BJTutor.dat, and ends the search.
			if (imageLib.endsWith("BJTutor") == true) {
				// once we find the CLASSPATH containing the "base
				// directory" for this application (ends with "BJTutor"),
				// we need to add on the library name "BJTutor.dat" and
				// load that file

				if (imageLibrary.loadImageLib(imageLib.concat(".dat")) != true) {
					System.out.println("Could not load data file BJTutor.dat");
					System.exit(1); // if the image library isn't there,
									// it can't work
				}
				break;
			}

		}

		if (imageLib.endsWith("BJTutor") == false) {

			// the CLASSPATH for the base directory wasn't in the
			// environment, so this app is irrevocably hosed

			System.out.println("Cant find BJTutor in your CLASSPATH, make sure it is there.");
			System.exit(1);

		}

		// The back picture is set first. getBack polls until it is non-null.
		back.pic = imageLibrary.getImage("back");

		// Slot order is clubs, diamonds, hearts, spades, each in the order 2 to 10, J, Q, K, A. J,
		// Q and K count 10, A counts 11. Each slot gets its picture before the progress step.
		cards[index++] = new Card(2);
		cards[index - 1].pic = imageLibrary.getImage("C2");
		dialog.increment();
		cards[index++] = new Card(3);
		cards[index - 1].pic = imageLibrary.getImage("C3");
		dialog.increment();
		cards[index++] = new Card(4);
		cards[index - 1].pic = imageLibrary.getImage("C4");
		dialog.increment();
		cards[index++] = new Card(5);
		cards[index - 1].pic = imageLibrary.getImage("C5");
		dialog.increment();
		cards[index++] = new Card(6);
		cards[index - 1].pic = imageLibrary.getImage("C6");
		dialog.increment();
		cards[index++] = new Card(7);
		cards[index - 1].pic = imageLibrary.getImage("C7");
		dialog.increment();
		cards[index++] = new Card(8);
		cards[index - 1].pic = imageLibrary.getImage("C8");
		dialog.increment();
		cards[index++] = new Card(9);
		cards[index - 1].pic = imageLibrary.getImage("C9");
		dialog.increment();
		cards[index++] = new Card(10);
		cards[index - 1].pic = imageLibrary.getImage("C10");
		dialog.increment();
		cards[index++] = new Card(10);
		cards[index - 1].pic = imageLibrary.getImage("CJ");
		dialog.increment();
		cards[index++] = new Card(10);
		cards[index - 1].pic = imageLibrary.getImage("CQ");
		dialog.increment();
		cards[index++] = new Card(10);
		cards[index - 1].pic = imageLibrary.getImage("CK");
		dialog.increment();
		cards[index++] = new Card(11);
		cards[index - 1].pic = imageLibrary.getImage("CA");
		dialog.increment();

		cards[index++] = new Card(2);
		cards[index - 1].pic = imageLibrary.getImage("D2");
		dialog.increment();
		cards[index++] = new Card(3);
		cards[index - 1].pic = imageLibrary.getImage("D3");
		dialog.increment();
		cards[index++] = new Card(4);
		cards[index - 1].pic = imageLibrary.getImage("D4");
		dialog.increment();
		cards[index++] = new Card(5);
		cards[index - 1].pic = imageLibrary.getImage("D5");
		dialog.increment();
		cards[index++] = new Card(6);
		cards[index - 1].pic = imageLibrary.getImage("D6");
		dialog.increment();
		cards[index++] = new Card(7);
		cards[index - 1].pic = imageLibrary.getImage("D7");
		dialog.increment();
		cards[index++] = new Card(8);
		cards[index - 1].pic = imageLibrary.getImage("D8");
		dialog.increment();
		cards[index++] = new Card(9);
		cards[index - 1].pic = imageLibrary.getImage("D9");
		dialog.increment();
		cards[index++] = new Card(10);
		cards[index - 1].pic = imageLibrary.getImage("D10");
		dialog.increment();
		cards[index++] = new Card(10);
		cards[index - 1].pic = imageLibrary.getImage("DJ");
		dialog.increment();
		cards[index++] = new Card(10);
		cards[index - 1].pic = imageLibrary.getImage("DQ");
		dialog.increment();
		cards[index++] = new Card(10);
		cards[index - 1].pic = imageLibrary.getImage("DK");
		dialog.increment();
		cards[index++] = new Card(11);
		cards[index - 1].pic = imageLibrary.getImage("DA");
		dialog.increment();

		cards[index++] = new Card(2);
		cards[index - 1].pic = imageLibrary.getImage("H2");
		dialog.increment();
		cards[index++] = new Card(3);
		cards[index - 1].pic = imageLibrary.getImage("H3");
		dialog.increment();
		cards[index++] = new Card(4);
		cards[index - 1].pic = imageLibrary.getImage("H4");
		dialog.increment();
		cards[index++] = new Card(5);
		cards[index - 1].pic = imageLibrary.getImage("H5");
		dialog.increment();
		cards[index++] = new Card(6);
		cards[index - 1].pic = imageLibrary.getImage("H6");
		dialog.increment();
		cards[index++] = new Card(7);
		cards[index - 1].pic = imageLibrary.getImage("H7");
		dialog.increment();
		cards[index++] = new Card(8);
		cards[index - 1].pic = imageLibrary.getImage("H8");
		dialog.increment();
		cards[index++] = new Card(9);
		cards[index - 1].pic = imageLibrary.getImage("H9");
		dialog.increment();
		cards[index++] = new Card(10);
		cards[index - 1].pic = imageLibrary.getImage("H10");
		dialog.increment();
		cards[index++] = new Card(10);
		cards[index - 1].pic = imageLibrary.getImage("HJ");
		dialog.increment();
		cards[index++] = new Card(10);
		cards[index - 1].pic = imageLibrary.getImage("HQ");
		dialog.increment();
		cards[index++] = new Card(10);
		cards[index - 1].pic = imageLibrary.getImage("HK");
		dialog.increment();
		cards[index++] = new Card(11);
		cards[index - 1].pic = imageLibrary.getImage("HA");
		dialog.increment();

		cards[index++] = new Card(2);
		cards[index - 1].pic = imageLibrary.getImage("S2");
		dialog.increment();
		cards[index++] = new Card(3);
		cards[index - 1].pic = imageLibrary.getImage("S3");
		dialog.increment();
		cards[index++] = new Card(4);
		cards[index - 1].pic = imageLibrary.getImage("S4");
		dialog.increment();
		cards[index++] = new Card(5);
		cards[index - 1].pic = imageLibrary.getImage("S5");
		dialog.increment();
		cards[index++] = new Card(6);
		cards[index - 1].pic = imageLibrary.getImage("S6");
		dialog.increment();
		cards[index++] = new Card(7);
		cards[index - 1].pic = imageLibrary.getImage("S7");
		dialog.increment();
		cards[index++] = new Card(8);
		cards[index - 1].pic = imageLibrary.getImage("S8");
		dialog.increment();
		cards[index++] = new Card(9);
		cards[index - 1].pic = imageLibrary.getImage("S9");
		dialog.increment();
		cards[index++] = new Card(10);
		cards[index - 1].pic = imageLibrary.getImage("S10");
		dialog.increment();
		cards[index++] = new Card(10);
		cards[index - 1].pic = imageLibrary.getImage("SJ");
		dialog.increment();
		cards[index++] = new Card(10);
		cards[index - 1].pic = imageLibrary.getImage("SQ");
		dialog.increment();
		cards[index++] = new Card(10);
		cards[index - 1].pic = imageLibrary.getImage("SK");
		dialog.increment();
		cards[index++] = new Card(11);
		cards[index - 1].pic = imageLibrary.getImage("SA");
		// The last card hides the dialog instead of stepping it, giving 51 increments for 52
		// cards.
		dialog.hide();

		dialog.dispose();
		dialog = null;

		// end run

	}

	public Shoe(Frame f) {

		// done in run()

	} // end constructor

	public Card getBack() {

		// Interrupts are ignored, and sleep pauses the calling thread, not the loader.
		while (back.pic == null) {
			try {
				sleep(500);
			} catch (InterruptedException ie) {
			}
		}

		return back;

		// end getBack

	}

	public Card getCard() {

		int rand;

		// A random slot is retried until one with copies left is found, and the thread waits if
		// that slot or its picture is not loaded yet. Once the shoe is exhausted, any card is
		// returned and nothing is counted.
		if (cardsDealt < (deckCount * CARD_COUNT)) {
			while (true) {
				rand = (int) Math.floor((Math.random() * CARD_COUNT));
				while (cards[rand] == null || cards[rand].pic == null) {
					try {
						sleep(500);
					} catch (InterruptedException ie) {
					}
				}
				if (counts[rand] < deckCount) {
					counts[rand] += 1;
					cardsDealt += 1;
					break;
				}
			}
		} else {
			rand = (int) Math.floor((Math.random() * CARD_COUNT));
		}

		return cards[rand];

		// end getCard

	}

}
