/*
 * Runs a single-player blackjack table in an AWT frame and coaches the player against basic
 * strategy. The constructor checks an expiry date in a per-user properties file and then shows the
 * setup dialog. From there getSetup stores the rules, getBet deducts the stake and setupScreen
 * deals a round into dealerHand and the hands Vector. Keys and buttons go through handleEvent to
 * the action methods, which advance currentHand past finished hands and then play the dealer and
 * call findOutcome. findOutcome pays through payout and loops back to promptBet.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 * The dialogs receive this frame as their listener, so their results come back through getSetup,
 * getBet, YesInsurance and NoInsurance. All game state lives in this one frame and changes only
 * inside those callbacks and handleEvent.
 */
public class BJTutor extends Frame implements SetupListener, BetListener, 
InsuranceListener {

	static Frame instance; 						// instance of my own self

	// top level data structures
	Shoe shoe = new Shoe(this);
	/**
	 * This frame is passed both as the owner and as the listener, so the amount the player enters
	 * comes back through getBet.
	 */
	BetDialog betDialog = new BetDialog
		(this, "Enter bet", "Enter your bet", this);
	/**
	 * Its answer arrives as YesInsurance or NoInsurance. setupScreen shows it only when the
	 * dealer's value right after the deal is 11.
	 */
	InsuranceDialog insuranceDialog = new InsuranceDialog
		(this, "Insurance?", "Do you want insurance?", this);
	/**
	 * Used once: getSetup disposes it and sets this field to null.
	 */
	SetupDialog setupDialog = new SetupDialog(this, this);
	/**
	 * Null until the first setupScreen. promptBet and getBet test for null because the first bet
	 * is placed before any cards have been dealt.
	 */
	Hand dealerHand;
	/**
	 * Holds the player's Hand objects. Index 0 is the hand from the deal, and each split appends a
	 * new hand at the end, so the order is the order of play.
	 */
	Vector hands = new Vector();
	/**
	 * Index of the hand now being played. Once it equals hands.size(), no hand is waiting for an
	 * action, and handleEvent then sends keys and buttons to the bet dialog.
	 */
	int currentHand;

   // container for player action buttons
	Button hitButton = new Button("Hit");
	Button standButton = new Button("Stand");
	Button doubleButton = new Button("Double");
	/**
	 * The capital letter in each label is the key that handleEvent maps to the same action, for
	 * example p for split and r for surrender.
	 */
	Button splitButton = new Button("sPlit");
	Button surrenderButton = new Button("suRrender");
   Button adviseButton = new Button("Advise");

   // image variables
   Card chipHolder = new Card();
   /**
    * Both holders are used only for their pic field. The chip image becomes the frame icon, and
    * the notice image goes into the advisor and expiry dialogs.
    */
   Card noticeHolder = new Card();

	/**
	 * Passed to the dealer's Hand in the same argument slot where player hands always pass true.
	 */
	public final static boolean DEBUG = false; 	// show opponents hand

	/**
	 * Stakes are taken out of the bank when they are placed (getBet, doDouble, doSplit), so each
	 * payout factor includes the returned stake.
	 */
	private double bank = 200.0; 					// starting bank is 200
   /**
    * Holds the starting text only. setupScreen and payout rewrite it with the player's name and
    * the current bank.
    */
   private TextField bankField = new TextField
		("Player's Bank = " + bank);
	private String playerName;

	// game rules as set by user
	private boolean doubleAnyTwo;
	/**
	 * Read by doDouble to allow doubling once hands.size() is above 1, and by advise to choose the
	 * split advice for pairs of 2, 3, 4, 6 and 7.
	 */
	private boolean doubleAfterSplit;
	/**
	 * Lets doSplit run its resplit loop and lets advise recommend splitting an ace pair after the
	 * first split.
	 */
	private boolean resplitAces;
	private boolean dealerHitsSoft17;
	/**
	 * Set by doSplit whenever the current hand is an ace pair and cleared only by setupScreen.
	 * When set, the round ends right after the split.
	 */
	private boolean splitAces;
	/**
	 * 0 means no limit; otherwise doSplit refuses once hands.size() reaches this value. For
	 * example, with 3 the third hand cannot be split again.
	 */
	private int maxHands;
	/**
	 * 0 means surrender is not allowed, 1 means late and 2 means early. doSurrender and advise
	 * branch on these numbers.
	 */
	private int surrenderRule;
	/**
	 * Compared with shoe.getPenetration() after each settled round, and the shoe is shuffled once
	 * that reading reaches this value.
	 */
	private int penetration;

	// advice levels
	public final static int ADVICE_0 = 0;
	/**
	 * Each action passes its own level to advise: hit 3, stand 4, split 5, double 6, surrender 7
	 * and the Advise key 8. tellUser shows a message only when this level differs from the
	 * recommended one. No message is tagged 8, so Advise always shows one.
	 */
	public final static int ADVICE_1 = 1;
	public final static int ADVICE_2 = 2;
	public final static int ADVICE_3 = 3;
	public final static int ADVICE_4 = 4;
	public final static int ADVICE_5 = 5;
	public final static int ADVICE_6 = 6;
	public final static int ADVICE_7 = 7;
	public final static int ADVICE_8 = 8;

	// Components of table
	private ShoePanel tablePanel = new ShoePanel();
	/**
	 * Shown, with nag() called on it, before every bet prompt.
	 */
	private RegistrationNotice nagWindow = new RegistrationNotice(this, "BJTutor ", 3);
	private Panel buttonPanel;
	/**
	 * Stays false until getSetup reads the setup choice. When false, no action calls advise,
	 * though the Advise key still does.
	 */
	private boolean adviceEnabled = false;


	public Color tableColor = new Color(60, 200, 60); // color of table
	/**
	 * Loaded from the per-user file in the constructor. The only key used is expirationDate.
	 */
	private Properties config = new Properties();	// properties file
	private ImageLibrary imageLib = new ImageLibrary(); // image library
	/**
	 * Cleared after the first deal sets the frame icon, so the chip image is fetched only once.
	 */
	private boolean iconPending = true; 										// icon not installed as yet

   /****************************************************************************/
   /* 4                        PUBLIC METHODS                                  */
   /****************************************************************************/
   /*                                                                          */
   /* {BJTutor} (constructor)                                                  */
   /*   create the GUI                                                         */
   /*                                                                          */
   /****************************************************************************/

	public BJTutor(String windowTitle, int xSize, int ySize) {
		// pack() runs after every deal and action, so the frame is resized to fit its content, not
		// to xSize and ySize.
		super(windowTitle);
		this.setResizable(false);
		// Handed to the shoe before start() so the shoe has it while it initialises.
		InfoDialog infoDialog = new InfoDialog
			(this, "Info", "BJTutor Initializing...");

		// start the up the shoe
		shoe.showDialog(infoDialog);
      shoe.setImageLib(imageLib);
		shoe.start();

		// read per user configuration file
		String configFile = new String(System.getProperty("user.home")
			+ System.getProperty("file.separator")) + ".BJTutorrc";
		// Load errors are ignored and leave config empty, which sends the code into the first-run
		// branch below.
		if (LayoutUtil.fileCanRead(configFile)) {
			try {
				config.load(new FileInputStream(configFile)); // load
			} catch (FileNotFoundException fnf) {
			} catch (IOException ioe) {}
		}
		// On a first run no expiry is stored, so one is written thirty days ahead. On later runs
		// it is read back and compared with today.
		if (config.getProperty("expirationDate") == null) {
			try {
				// 1000L*60*60*24*30 is 2,592,000,000 ms. That is above the int limit of
				// 2,147,483,647, so the long literal is needed. The date is stored in
				// Date.toString form.
				config.put("expirationDate", (new Date(
					new Date().getTime() + 1000L*60*60*24*30)).toString());
				// Creates the file, or overwrites it, with the whole config. A write failure is
				// ignored.
				FileOutputStream fos = new FileOutputStream(configFile);
				config.save(fos, "Properties for BJTutor"
					+ " - UNREGISTERED version");
				fos.close();
			} catch (IOException ioe) {}
		} else {
			// The file is read again here, and the stored text is parsed with the Date(String)
			// constructor, which accepts the toString form written on the first run.
			try {
				FileInputStream fis =
					new FileInputStream(configFile);
				config.load(fis);
				Date today = new Date();
				Date expirationDate =
					new Date(config.getProperty("expirationDate"));
				// Once the expiry has passed, the dialog stays up while the thread sleeps 30,000
				// ms. The same text then goes to the console and the process exits with status 0,
				// so the constructor never returns.
				if (today.after(expirationDate)) {
					// The notice image is loaded only if it is missing. setupScreen and the
					// advisor dialogs share the same holder.
					if (noticeHolder.pic == null)
						noticeHolder.pic = imageLib.getImage ("notice");
					MessageDialog messageDialog = new MessageDialog(this,
						"Time Expired",
"Sorry, but your evaluation period of thirty days has expired. " +
"It is illegal for you to continue using this product. "+
"You MUST register this product to continue using it. "+
" Please see the file REGISTER.TXT for registration procedures.",
60, noticeHolder.pic);
					messageDialog.setBackground(Color.yellow);
					messageDialog.show();
					try {
						Thread.sleep(1000*30);
					} catch (InterruptedException ie) {}
					System.out.println("Sorry, but your evaluation period"
						+ " of thirty days has expired.");
					System.out.println("It illegal for you to continue"
						+ " using this product.");
					System.out.println("You MUST register this product"
						+ " to continue using it.");
					System.out.println("Please see the file REGISTER.TXT"
						+ " for registration procedures.");
					System.exit(0);
				}
			} catch (FileNotFoundException fnf) {
			} catch (IOException ioe) {}
		}

		// put up the dialog boxes at arbitrary locations for now
		betDialog.move(300,300);
		insuranceDialog.move(310,300);
		setupDialog.move(50, 50);
		nagWindow.move(25, 25);

		// set up the frame
		setBackground(tableColor);
		// Components are added later through LayoutUtil.placeItem, which works with this
		// GridBagLayout.
		setLayout(new GridBagLayout());
		hitButton.setBackground(Color.lightGray);
		standButton.setBackground(Color.lightGray);
		doubleButton.setBackground(Color.lightGray);
		splitButton.setBackground(Color.lightGray);
		surrenderButton.setBackground(Color.lightGray);
		adviseButton.setBackground(Color.lightGray);

		// The button panel is built once. getBet removes it each round and setupScreen adds it
		// back after the hands.
		buttonPanel = new Panel();
		buttonPanel.add(hitButton);
		buttonPanel.add(standButton);
		buttonPanel.add(doubleButton);
		buttonPanel.add(splitButton);
		buttonPanel.add(surrenderButton);
		buttonPanel.add(adviseButton);

		// The frame itself is not shown yet. Nothing else happens until the setup dialog calls
		// getSetup, and setupScreen then calls show().
		setupDialog.show();

	}


   /****************************************************************************/
   /* 2                         setup                                          */
   /*  Put up the Setup Dialog and start the program                           */
   /****************************************************************************/
	private void setup() {
		// Needs setupDialog to be non-null, which holds only until getSetup has run.
		setupDialog.show();
	}

   /****************************************************************************/
   /* 2                         getSetup                                       */
   /*  called by the Setup Dialog when completed,                              */
   /*                                                                          */
   /*  Arguments:                                                              */
   /*       String name - player name, "Player" if empty                       */
   /*       String deckSetting - number of decks in the shoe                   */
   /*       int penetration - how far into the shoe before shuffling           */
   /*       String doubleRule - double down rule                               */
   /*       String doubleSplit - can you double after split?                   */
   /*       String softSev - does the dealer hit soft 17?                      */
   /*       String split - how many hands can you split to?                    */
   /*       String splitAces - can you resplit aces?                           */
   /*       String surrenderRule - is surrender allowed?                       */
   /*       String adviseOn - are we given advice?                             */
   /*       double bankAmt - starting bank                                     */
   /****************************************************************************/
	public void getSetup(String name, String deckSetting, int penetration,
			String doubleRule, String doubleSplit, String softSev, String split,
			String splitAces, String surrenderRule, String adviseOn, double bankAmt) {

		// Replaces any bank left from earlier play. Every rule string is compared exactly, so a
		// deck, split or surrender text that matches no branch leaves the earlier value in place.
		bank = bankAmt;
		// An empty name becomes "Player". The name must not be null, since equals is called on it.
		if (name.equals(""))
			playerName = new String("Player");
		else
			playerName = new String(name);
		if (deckSetting.equals("One"))
			shoe.setDecks(1);
		if (deckSetting.equals("Two"))
			shoe.setDecks(2);
		if (deckSetting.equals("Four"))
			shoe.setDecks(4);
		if (deckSetting.equals("Six"))
			shoe.setDecks(6);
		if (deckSetting.equals("Eight"))
			shoe.setDecks(8);
		// Kept here for the shuffle check after each round and also handed to the shoe.
		this.penetration = penetration;
		shoe.setPenetration(this.penetration);
		if (doubleRule.equals("Double on any two cards"))
			doubleAnyTwo = true;
		else
			doubleAnyTwo = false;
		if (doubleSplit.equals("Yes"))
			doubleAfterSplit = true;
		else
			doubleAfterSplit = false;
		if (softSev.equals("Hits soft 17"))
			dealerHitsSoft17 = true;
		else
			dealerHitsSoft17 = false;
		// "Unlimited" becomes 0, which doSplit and advise read as having no cap.
		if (split.equals("Unlimited"))
			maxHands = 0;
		if (split.equals("2 hands"))
			maxHands = 2;
		if (split.equals("3 hands"))
			maxHands = 3;
		if (split.equals("4 hands"))
			maxHands = 4;
		if (splitAces.equals("Yes"))
			resplitAces = true;
		else
			resplitAces = false;
		// Maps to the 0, 1 and 2 codes that doSurrender and advise test.
		if (surrenderRule.equals("Not Available"))
			this.surrenderRule = 0;
		if (surrenderRule.equals("Late"))
			this.surrenderRule = 1;
		if (surrenderRule.equals("Early"))
			this.surrenderRule = 2;
		if (adviseOn.equals("On"))
			adviceEnabled = true;
		else
			adviceEnabled = false;
		// Once disposed and nulled, the dialog cannot be shown again.
		setupDialog.dispose();
		setupDialog = null;
		// Starts the first betting round. The frame appears only after a valid bet is placed.
		promptBet();
	}						// end getSetup

   /****************************************************************************/
   /* 2                         promptBet                                      */
   /*   put up the bet dialog                                                  */
   /****************************************************************************/
	private void promptBet() {
		// The round is over, however it ended, so no hand is left to play until the next deal.
		currentHand = hands.size();
		// Refreshes the status panel and the dealer hand, then flushes drawing with Toolkit.sync
		// before the notice and the bet dialog come up. This way the settled round is visible
		// behind them.
		tablePanel.update(shoe);
		// check if we have a dealer hand at all
		if (dealerHand != null)
			dealerHand.validate();
		Toolkit.getDefaultToolkit().sync();
		nagWindow.show();
		nagWindow.nag();
		// Focus is pulled to the bet dialog, which matches what handleEvent does with any key
		// pressed between rounds.
		betDialog.show();
		betDialog.toFront();
		betDialog.requestFocus();
	}						// end promptBet

   /****************************************************************************/
   /* 2                         getBet                                         */
   /*   called by Bet Dialog when bet is set by player                         */
   /****************************************************************************/
	public void getBet(String amountStr) {
		// Text that cannot be parsed leaves bet at 0.0. For example, "abc" gives 0.0 and shows the
		// prompt again, while "25" gives 25.0.
		double bet = 0.0;
		try {
			bet = Double.valueOf(amountStr).doubleValue();
		} catch (NumberFormatException nfe) {}
		// A zero, negative or unreadable bet is refused, and the bet dialog is shown again.
		if (bet > 0.0) {
			// The last round's dealer hand, player hands, bank field and button panel are removed,
			// so setupScreen can add fresh components in table order.
			if (dealerHand != null)
				remove(dealerHand);
			if (hands != null) {
				int handsSize = hands.size();
				for (int i = 0; i < handsSize; i++)
					remove((Hand) hands.elementAt(i));
			}
			// Clearing hands also resets the count that currentHand and handleEvent's guard depend
			// on.
			hands.removeAllElements();
			// The stake is taken now. For example, a bank of 200 with a bet of 10 becomes 190, and
			// findOutcome or checkBJ adds back stake plus winnings.
			bank -= bet;
			remove(bankField);
			remove(buttonPanel);
			setupScreen(bet);
		} else
			promptBet();
	}						// end getBet


   /****************************************************************************/
   /* 2                         setupScreen                                    */
   /* create the cards on the table                                            */
   /****************************************************************************/
	private void setupScreen(double bet) {
		// setup the dealer Hand
      dealerHand = new Hand(shoe, "Dealer", DEBUG, this);

		// setup Player Hand
		Hand playerHand = new Hand(shoe, playerName, true, this);
		// The stake stays on the hand so that payout can multiply it later.
		playerHand.setBet(bet);

		// deal the cards
		dealerHand.addCard(shoe.getBack()); // down
		// After the face-down back, cards go to the player, to the dealer as a stored card, to the
		// player again, and then to the dealer face up. replaceFirst is called before the dealer
		// total is settled, and it pairs with that back and stored card.
		playerHand.addCard(shoe.getCard()); // up
		dealerHand.storeCard(shoe.getCard()); // up, store next
		playerHand.addCard(shoe.getCard()); // up
		dealerHand.addCard(shoe.getCard()); // up

		// place the table components - dealer Hand at top
		LayoutUtil.placeItem(this, dealerHand, 0, 0, 10, 1, 1);

		// status bar - center
		tablePanel.update(shoe);
		// The status panel is refreshed after the deal so it reflects the cards just drawn.
		LayoutUtil.placeItem(this, tablePanel, 1, 0, 10, 1, 1);

		// players Hand
		LayoutUtil.placeItem(this, playerHand, 0, 1, 10, 1, 1);
		// The first hand sits at index 0 and becomes current. checkBJ and the insurance callbacks
		// read only this index.
		hands.addElement(playerHand);
		currentHand = 0;

		// player's $'s
		bankField.setText(playerName + "'s bank = " + bank);
		// Display only. payout is the one place that changes this text during a round.
		bankField.setEditable(false);
		// No input method here or in Hand: its window listener would keep the frame's keys and
		// close from handleEvent.
		bankField.enableInputMethods(false);
		LayoutUtil.placeItem(this, bankField, 0, 2, 10, 1, 1);
      bankField.invalidate();
      bankField.validate();

		// Add the button panel
		LayoutUtil.placeItem(this, buttonPanel, 0, 3, 17, 2, 1);

		// Cleared every round, because doSplit sets it and then ends the round early based on it.
		splitAces = false;
		// pack() sizes the frame to the new components before it is shown.
		pack();
		// The icon is set once, on the first deal. The notice image is loaded here too if the
		// expiry check did not already load it.
		if (iconPending) {
			// get my image
			chipHolder.pic = imageLib.getImage ("chip");
			if (noticeHolder.pic == null)
				noticeHolder.pic = imageLib.getImage ("notice");
			setIconImage(chipHolder.pic);
			iconPending = false;
		}
		show();
		// A dealer value of 11, which advise also treats as an Ace showing, offers insurance.
		// Otherwise the player's blackjack is checked right away.
		if (dealerHand.handValue() == 11)
			insuranceDialog.show();
		else
			checkBJ();
	}						// end setupScreen

   /****************************************************************************/
   /* 2                         checkBJ                                        */
   /* settle the round at once if the player has a blackjack                   */
   /****************************************************************************/
	private void checkBJ() {
		// Only hand 0 is inspected, since this runs straight after the deal, before any split. If
		// the player has no blackjack, the method returns and play continues through handleEvent.
		Hand playerHand = (Hand) hands.elementAt(0);
		this.requestFocus();
		if (playerHand.checkBJ()) {
			// The dealer's stored card is brought in before the dealer is tested for blackjack.
			dealerHand.replaceFirst();
			// When both sides hold blackjack, the normal settlement in findOutcome decides the
			// payout.
			if (dealerHand.checkBJ())
				findOutcome();
			else {
				playerHand.setText("BlackJack!");
				// Player gets 1.5 X Bet
				payout(2.5, playerHand);
				this.invalidate();
				this.validate();
				pack();
				show();
				// After the round, the shoe is shuffled once its reading reaches the configured
				// penetration. promptBet then starts the next round.
				if (shoe.getPenetration() >= penetration)
					shoe.shuffle();
				promptBet();
			}
		}
	}						// end checkBJ

   /****************************************************************************/
   /* 2                         playerAlive                                    */
   /* return whether or not players has an active hand                         */
   /****************************************************************************/
	private boolean playerAlive() {
		// True if any hand totals 21 or less. Callers use it so the dealer draws only when some
		// player hand could still win.
		boolean alive = false;
		int handsSize = hands.size();
		for (int i = 0; i < handsSize; i++)
			if (((Hand) hands.elementAt(i)).handValue() <= 21)
				alive = true;
		return alive;
	}						// end playerAlive

   /****************************************************************************/
   /* 2                         YesInsurance                                   */
   /* called by InsuranceDialog if insurance is taken                          */
   /****************************************************************************/
	public void YesInsurance() {
		// Levels 0 and 1 always differ, so the advice shows whenever advice is on.
		if (adviceEnabled) {
			tellUser(ADVICE_0, ADVICE_1, "You should never take insurance,"
			+ " it is a very poor bet.");
		}
		// The insurance stake of half the bet is never deducted. A win therefore adds the full
		// bet, which is 2:1 on the half stake; for example, a bet of 10 adds 10. A loss removes 5.
		if (dealerHand.checkDealerBJ()) {
			// payout 2:1
			payout(1.0, (Hand) hands.elementAt(0));
			dealerHand.replaceFirst();
			findOutcome();
		} else {
			// lose insurance bet
			payout(-.5, (Hand) hands.elementAt(0));
			// After losing insurance, play carries on as if it had been declined, starting with
			// the player's own blackjack check.
			checkBJ();
		}
	}						// end YesInsurance

   /****************************************************************************/
   /* 2                         NoInsurance                                    */
   /* called by InsuranceDialog if insurance is not taken                      */
   /****************************************************************************/
	public void NoInsurance() {
		// A dealer blackjack ends the round right away: the stored card is revealed and the hands
		// are settled without any player action.
		if (dealerHand.checkDealerBJ()) {
			dealerHand.replaceFirst();
			findOutcome();
		} else
			checkBJ();
	}						// end NoInsurance

   /****************************************************************************/
   /* 2                         payout                                         */
   /* pay the bank the factor times the bet                                    */
   /****************************************************************************/
	private void payout(double factor, Hand hand) {
		// Uses the hand's bet at the moment of the call, and a negative factor deducts. For
		// example, with a bet of 10, -1.0 takes 10 from the bank and 2 adds 20.
		double amt = hand.getBet() * factor;
		bank += amt;
		bankField.setText(playerName + "'s bank = " + bank);
      bankField.invalidate();
      bankField.validate();
	}						// end payout

   /****************************************************************************/
   /* 2                         findOutcome                                    */
   /* all the players have finished. check out each hand                       */
   /****************************************************************************/
	private void findOutcome() {
		// WIN pays 2 (stake plus winnings), LOSE pays 0 because the stake went when betting,
		// and PUSH returns the stake.
		int playerHandsSize = hands.size();
		// For example, after a bet of 10 has taken the bank to 190, a WIN brings it to 210 and a
		// PUSH to 200. Any other outcome code pays nothing.
		for (int i = 0; i < playerHandsSize; i++) {
			int outcome = ((Hand) hands.elementAt(i)).findOutcome(dealerHand);
			if (outcome == Hand.WIN)
				// player wins
				payout(2, (Hand) hands.elementAt(i));	// bet was already subtracted
			if (outcome == Hand.LOSE)
				// player loses
				payout(0, (Hand) hands.elementAt(i));	// bet was already subtracted
			if (outcome == Hand.PUSH)
			// push
				payout(1.0, (Hand) hands.elementAt(i));
		}
		// The layout is refreshed so the final cards and messages show. The shoe is shuffled if
		// needed before the next bet prompt.
		this.invalidate();
		this.validate();
		pack();
		show();
		if (shoe.getPenetration() >= penetration)
			shoe.shuffle();
		promptBet();
	}						// end findOutcome

   /****************************************************************************/
   /* 2                         handleEvent                                    */
   /* respond to KEY_PRESS events and Hit, Double, etc buttons                 */
   /****************************************************************************/
	public boolean handleEvent(Event evt) {
		// Uses the AWT 1.0 event model. Returning true marks an event as handled, and false leaves
		// it unhandled.
		switch (evt.id) {

			case Event.WINDOW_DESTROY :
				// Closing the window exits the whole program.
				System.exit(0);
				break;

			case Event.KEY_PRESS :
				// Between rounds promptBet makes currentHand equal hands.size(), and before the
				// first deal both are 0. In either case keys go to the bet dialog instead of
				// reaching a finished or missing hand.
				if (currentHand >= hands.size()) {
					betDialog.requestFocus();
					return true;
				}
				// Besides the letters, + hits, Enter or Return stands, and ? asks for advice at
				// level 8, which always shows a message.
				if (evt.key == 'h' || evt.key == 'H' || evt.key == '+') {
					doHit();
					return true;
				} else if (evt.key == 'd' || evt.key == 'D') {
					doDouble();
					return true;
				} else if (evt.key == 'p' || evt.key == 'P') {
					doSplit();
					return true;
				} else if (evt.key == 's' || evt.key == 'S' || evt.key == '\n' || evt.key == '\r') {
					doStand();
					return true;
				} else if (evt.key == 'r' || evt.key == 'R') {
					doSurrender();
					return true;
				} else if (evt.key == '?' || evt.key == 'A' || evt.key == 'a') {
					advise(ADVICE_8);
					return true;
				}
				break;

			case Event.ACTION_EVENT :
				// The same guard protects buttons between rounds. Every action event reports
				// handled, even when its target is not one of the buttons.
				if (currentHand >= hands.size()) {
					betDialog.requestFocus();
					return true;
				}
				if (evt.target == hitButton)
					doHit();
				if (evt.target == standButton)
					doStand();
				if (evt.target == doubleButton)
					doDouble();
				if (evt.target == splitButton)
					doSplit();
				if (evt.target == surrenderButton)
					doSurrender();
            if (evt.target == adviseButton)
               advise(ADVICE_8);
				return true;

			default :
				break;
		}
		return false;
	}						// end handleEvent

   /****************************************************************************/
   /* 2                         doHit                                          */
   /* respond to the user saying yes, I want a hit                             */
   /****************************************************************************/
	private void doHit() {
		if (adviceEnabled) {
			// Advice is taken before the card is drawn, so it judges the hand the player chose to
			// hit.
			advise(ADVICE_3);
		}
		((Hand) hands.elementAt(currentHand)).addCard(shoe.getCard());
		// A bust marks the hand and moves on. If that was the last hand, the dealer's card is
		// revealed, the dealer draws only if playerAlive, and the round is settled.
		if (((Hand) hands.elementAt(currentHand)).handValue() > 21) {
			((Hand) hands.elementAt(currentHand)).setText("Ouch!");
			currentHand++;
			if (currentHand >= hands.size()) {
				dealerHand.replaceFirst();
				if (playerAlive())
					dealerHand.playDealer(dealerHitsSoft17);
				findOutcome();
			} else
			// new hand gets an extra draw
				if (((Hand) hands.elementAt(currentHand)).numCards() <= 1)
					((Hand) hands.elementAt(currentHand)).addCard(shoe.getCard());
		} else if (((Hand) hands.elementAt(currentHand)).handValue() == 21) {
			((Hand) hands.elementAt(currentHand)).setText("21!");
			// Exactly 21 ends the hand automatically, on the same path as a bust.
			currentHand++;
			if (currentHand >= hands.size()) {
				dealerHand.replaceFirst();
				if (playerAlive())
					dealerHand.playDealer(dealerHitsSoft17);
				findOutcome();
			} else
			// new hand gets an extra draw
				if (((Hand) hands.elementAt(currentHand)).numCards() <= 1)
					((Hand) hands.elementAt(currentHand)).addCard(shoe.getCard());
		} else
			((Hand) hands.elementAt(currentHand)).setText("Hit!");
		// The frame is laid out again after every hit so the new card shows.
		this.invalidate();
		this.validate();
		pack();
		show();
	}						// end doHit

   /****************************************************************************/
   /* 2                         doStand                                           */
   /* respond to the user saying they don't want another card                  */
   /****************************************************************************/
	private void doStand() { // do whatever it takes to stop the players action
		if (adviceEnabled) {
			// Advice is taken before the hand is closed.
			advise(ADVICE_4);
		}
		((Hand) hands.elementAt(currentHand)).setText("STAND");
		currentHand++;
		if (currentHand >= hands.size()) {
			dealerHand.replaceFirst();
			// The dealer always plays here. The standing hand is at 21 or less, because busts and
			// 21s move on automatically, so playerAlive would be true anyway.
			dealerHand.playDealer(dealerHitsSoft17);
			findOutcome();
		} else
		// new hand gets an extra draw
			if (((Hand) hands.elementAt(currentHand)).numCards() <= 1)
				((Hand) hands.elementAt(currentHand)).addCard(shoe.getCard());
	}						// end doStand

   /****************************************************************************/
   /* 2                         doDouble                                        */
   /* respond to the user attempting to double their bet                       */
   /****************************************************************************/
	private void doDouble() {
		// This reduces to !doubleAfterSplit && hands.size() != 1. With doubleAfterSplit false, a
		// single hand may double and split hands may not; with it true, the check always passes.
		if (!doubleAfterSplit && (doubleAfterSplit || hands.size() != 1))
			((Hand) hands.elementAt(currentHand))
				.setText("Can't double after splitting");
		else
			// ok, it's allowed
			if (((Hand) hands.elementAt(currentHand)).numCards() == 2) {
				// initial two cards only
				if (doubleAnyTwo
				|| ((Hand) hands.elementAt(currentHand)).handValue() == 10 || ((Hand) hands.elementAt(currentHand)).handValue() == 11) {
					if (adviceEnabled) {
						// Advice is shown only once the double is allowed, so refused attempts get
						// no advisor message.
						advise(ADVICE_6);
					}
					// The second stake is deducted before doubleBet, so the amount taken equals
					// the original bet. For example, a bet of 10 takes a bank of 190 to 180.
					payout(-1.0, (Hand) hands.elementAt(currentHand));
					((Hand) hands.elementAt(currentHand)).doubleBet();
					((Hand) hands.elementAt(currentHand)).addCard(shoe.getCard());
					((Hand) hands.elementAt(currentHand)).setText("Double!");
					// A doubled hand gets exactly one card, and then play moves to the next hand,
					// or the dealer plays if this was the last.
					currentHand++;
					if (currentHand >= hands.size()) {
						dealerHand.replaceFirst();
						if (playerAlive())
							dealerHand.playDealer(dealerHitsSoft17);
						findOutcome();
					} else
					// new hand gets an extra draw
						if (((Hand) hands.elementAt(currentHand)).numCards() <= 1)
							((Hand) hands.elementAt(currentHand)).addCard(shoe.getCard());
					this.invalidate();
					this.validate();
					pack();
					show();
				} else
					((Hand) hands.elementAt(currentHand))
						.setText("Can only double on 10 or 11");
			} else
			// num cards not 2
				((Hand) hands.elementAt(currentHand))
					.setText("Can only double with 2 cards");
		// This relayout runs on every path, including refusals, so the message set on the hand
		// shows.
		this.invalidate();
		this.validate();
		pack();
		show();
	}						// end doDouble

   /****************************************************************************/
	/* 2                         doSplit                                        */
   /* respond to the user pressing the Split Button.                           */
   /****************************************************************************/
	private void doSplit() {
		// The flag is set before the cap and canSplit checks, so an ace pair sets it even if the
		// split is then refused. Once set, it stays set until the next deal.
		if (((Hand) hands.elementAt(currentHand)).checkAcePair())
			splitAces = true;
		// The cap is hands.size() against maxHands. For example, with maxHands 2 one hand may
		// split, and after that every split is refused.
		if (maxHands != 0 && hands.size() >= maxHands) {
			((Hand) hands.elementAt(currentHand))
				.setText("Already reached " + maxHands + " hands.");
		} else if (((Hand) hands.elementAt(currentHand))
				.canSplit(resplitAces, hands.size())) { // we have the right
			// pair now create a new hand and get a card
			if (adviceEnabled) {
				advise(ADVICE_5);
			}
			// split() hands back one card taken from the current hand, and the current hand draws
			// a new second card straight away. The removed card starts the new hand.
			Card tempCard = ((Hand) hands.elementAt(currentHand)).split();
			((Hand) hands.elementAt(currentHand)).addCard(shoe.getCard());
			Hand newHand = new Hand(shoe, playerName, true, this);
			// The new hand copies the current stake, and payout deducts the same amount from the
			// bank. For example, a bet of 10 takes a bank of 190 to 180.
			newHand.setBet(((Hand) hands.elementAt(currentHand)).getBet());
			payout(-1.0, (Hand) hands.elementAt(currentHand));
			newHand.addCard(tempCard);
			// Split aces draw their second card right away. Other new hands wait with one card
			// until play reaches them, when the "extra draw" code gives them one.
			if (splitAces)
				newHand.addCard(shoe.getCard());
			hands.addElement(newHand);
			// The new hand's index in hands is used for its placement, so each split hand gets its
			// own slot.
			LayoutUtil.placeItem(this, newHand, hands.size() - 1, 1, 10, 1, 1);
			// if you can resplit, do it
			if (splitAces && resplitAces) {
				int handsSize = hands.size();
				int i = 0;
				while (i < handsSize && (maxHands == 0 || handsSize < maxHands)) {
					if (((Hand) hands.elementAt(i)).checkAcePair()) {
						// resplit
						Card tempCard2 =
							((Hand) hands.elementAt(i)).split();
						((Hand) hands.elementAt(i)).addCard(shoe.getCard());
						Hand newHand2 = new Hand(shoe, playerName, true, this);
						newHand2.setBet(((Hand) hands.elementAt(i)).getBet());
						payout(-1.0, (Hand) hands.elementAt(i));
						newHand2.addCard(tempCard2);
						newHand2.addCard(shoe.getCard());
						hands.addElement(newHand2);
						LayoutUtil.placeItem(
							this,
							newHand2,
							hands.size() - 1,
							1,
							10,
							1,
							1);
						// handsSize is refreshed so the cap test and the loop bound both count the
						// new hand.
						handsSize = hands.size();
						i = 0;
					} else
						i++;
				}
			}
			this.invalidate();
			this.validate();
			pack();
			show();
		} else // can't split
			((Hand) hands.elementAt(currentHand)).setText("Can't Split");
		this.invalidate();
		this.validate();
		pack();
		show();
		// Split aces get no further play. The dealer reveals the stored card, draws, and every
		// hand is settled right away.
		if (splitAces) {
			dealerHand.replaceFirst();
			dealerHand.playDealer(dealerHitsSoft17);
			findOutcome();
		}
	}						// end doSplit

   /****************************************************************************/
   /* 2                         doSurrender                                    */
   /* respond to the user attempting to surrender                              */
   /****************************************************************************/
	private void doSurrender() {
		// Surrender is allowed only with a single unsplit hand holding its first two cards.
		if (surrenderRule != 0) {
			if (adviceEnabled) {
				// Advice runs as soon as the rule allows surrender, before the card-count check.
				advise(ADVICE_7);
			}
			if (hands.size() == 1
				&& ((Hand) hands.elementAt(currentHand)).numCards() == 2) {
				((Hand) hands.elementAt(currentHand)).setText("Surrendered");
				// Early surrender always returns half the stake; for example, a bet of 10 takes a
				// bank of 190 to 195. Late surrender returns it only when the dealer has no
				// blackjack, and otherwise the whole stake is lost.
				if (surrenderRule == 2
					|| (surrenderRule == 1 && !dealerHand.checkDealerBJ())) {
					payout(.5, (Hand) hands.elementAt(currentHand));
				} else
					((Hand) hands.elementAt(currentHand)).setText
						("Dealer BlackJack - Cant surrender");
				((Hand) hands.elementAt(currentHand)).setBet(0.0);
				// The stake is zeroed and the dealer's card revealed. The round then goes straight
				// to promptBet, skipping findOutcome, so the hand is not settled a second time.
				dealerHand.replaceFirst();
				promptBet();
			} else
				((Hand) hands.elementAt(currentHand)).setText
					("Surrender with initial two cards only");
		} else
			// no surrender allowed
			((Hand) hands.elementAt(currentHand)).setText
				("Surrender not available");
		this.invalidate();
		this.validate();
		pack();
		show();
	}						// end doSurrender

   /****************************************************************************/
   /* 2                         repack                                         */
   /* recalculate the frame                                                    */
   /****************************************************************************/
	private void repack() {
		// The same relayout sequence the action methods run inline: invalidate, validate, pack to
		// fit, then show.
		this.invalidate();
		this.validate();
		pack();
		show();
	}						// end repack

   /****************************************************************************/
   /* 2                         quit                                           */
   /* terminate the Application                                                */
   /****************************************************************************/
	public void quit() {
		System.exit(0);
	}						// end quit

   /****************************************************************************/
   /* 2                         tellUser                                        */
   /* show a message to the user                                               */
   /****************************************************************************/
	private void tellUser(int adviceLevel, int messageLevel, String message) {
		// The dialog's top-left is placed at the frame's right edge, 50 pixels above its bottom.
		// For example, a frame at (100, 100) of size 600 by 400 puts it at (700, 450).
		Point myLocation = this.location();
		Dimension mySize = this.size();
		// The message shows only when the player's action level differs from the recommended one.
		// For example, hitting when the advice is HIT shows nothing.
		if (adviceLevel != messageLevel) {
			MessageDialog messageDialog =
				new MessageDialog(this, "Advisor", message, 25, noticeHolder.pic);
			messageDialog.setBackground(Color.yellow);
			messageDialog.move(
				myLocation.x + mySize.width,
				myLocation.y + mySize.height - 50);
			messageDialog.show();
			messageDialog.toFront();
		}
	}						// end tellUser

   /****************************************************************************/
   /* 2                         advise                                         */
   /* give the user the best plays                                             */
   /****************************************************************************/
	public void advise(int adviceLevel) {

		// Needs currentHand to point at a live hand. handleEvent's guard ensures that for every
		// action.
		Hand playerHand = (Hand) hands.elementAt(currentHand);

		// check if surrender is allowed
		if (surrenderRule == 2 && !playerHand.isSoft()) {

			int dealerHandValue = dealerHand.handValue();
			int playerHandValue = playerHand.handValue();

			// Versus an Ace, the listed hard totals return right after the surrender message. Any
			// other total falls through to the normal advice.
			if (dealerHandValue == 11) {
				switch (playerHandValue) {

					case 5 :
					case 6 :
					case 7 :
					case 12 :
					case 13 :
					case 14 :
					case 15 :
					case 16 :
					case 17 :
						tellUser(
							adviceLevel,
							ADVICE_7,
							"If early surrender is allowed, "
								+ "you should SURRENDER with totals "
								+ "of 5,6,7,12,13,14,15,16,17 when the dealer shows an Ace.");
						return;
				}

			} // end dealer card==11;

			// A 10 showing uses a shorter list than an Ace.
			if (dealerHandValue == 10) {
				// if dealer showing 10, and player has 14,15, or 16, then
				// surrender
				switch (playerHandValue) {
					case 14 :
					case 15 :
					case 16 :
						tellUser(
							adviceLevel,
							ADVICE_7,
							"If early surrender is allowed, "
								+ "you should SURRENDER with totals "
								+ "of 14,15,16 when the dealer shows a 10.");
						return;
				}
			}

			// A pair of 8s, which also totals 16, is left out here so that it gets the split
			// advice below.
			if (dealerHandValue == 9
				&& !playerHand.checkPair()
				&& playerHandValue == 16) {
				// if dealer showing 9,
				// and player has hard 16 and not pair of 8s, then surrender
				tellUser(
					adviceLevel,
					ADVICE_7,
					"If early surrender is allowed, "
						+ "you should SURRENDER with a total of 16 "
						+ "(but not pair of 8s)"
						+ " when the dealer shows a 9.");
				return;
			}
		} // end surrender early allowed

		// advice on pairs
		if (playerHand.checkAcePair()) {

			// treat ace pairs first.
			if ((resplitAces || hands.size() == 1)
				&& (maxHands == 0 || hands.size() < maxHands))
				tellUser(adviceLevel, ADVICE_5, "Always SPLIT Ace pairs");
			else
				// can't split Ace Pair
				switch (dealerHand.handValue()) {
					// An ace pair lands here only when it cannot be split: the split is blocked
					// after the first one unless resplitAces is on, or the cap is reached. Dealer
					// 6 means double, 5 depends on the deck count, and anything else means hit.
					case 6 :
						tellUser(adviceLevel, ADVICE_6,
							"If you cant split Ace pairs, DOUBLE if the "
								+ "dealer's upcard is a 6.");
						return;
					case 5 :
						// Reads the shoe's deck count directly. 1 means a single-deck game, and
						// any other count gets the multiple-deck advice.
						if (shoe.deckCount == 1) {
							tellUser(
								adviceLevel,
								ADVICE_6,
								"In a single deck game, "
									+ "if you cant split Ace pairs, "
									+ "DOUBLE if the dealer's upcard is a 5.");
							return;
						} else {
							tellUser(
								adviceLevel,
								ADVICE_3,
								"In a multiple deck game, "
									+ "if you cant split Ace pairs, HIT "
									+ "if the dealer's upcard is a 5.");
							return;
						}
					default :
						tellUser(
							adviceLevel,
							ADVICE_3,
							"If you cant split Ace pairs, HIT.");
						return;
				}
			// end if treat ace pair
		} else
			// treat non ace

			if (!playerHand.isSoft()) {
				// hard hand

				if (!playerHand.checkPair()) {
					// non pair, hard hand

					if (playerHand.handValue() <= 7) {
						// Hard totals of 7 or less always hit and 17 or more always stand, which
						// leaves only 8 through 16 for the switch below.
						tellUser(
							adviceLevel,
							ADVICE_3,
							"Always HIT totals of 7 or less.");
						return;
					}
					if (playerHand.handValue() >= 17) {
						tellUser(
							adviceLevel,
							ADVICE_4,
							"Always STAND with a total of 17 or higher.");
						return;
					}
					switch (playerHand.handValue()) {

						case 16 :
							// Order matters here: late surrender is checked before the hit advice.
							// A dealer value of 10 or more covers both 10 and the Ace (11).
							if (surrenderRule == 1
								&& dealerHand.handValue() >= 10) {
								tellUser(
									adviceLevel,
									ADVICE_7,
									"When late surrender is allowed, "
										+ "you should SURRENDER a total of 16 when "
										+ "the dealer shows a 10 or Ace.");
								return;
							}
							if (surrenderRule == 1
								&& dealerHand.handValue() == 9
								&& shoe.deckCount == 1) {
								tellUser(
									adviceLevel,
									ADVICE_7,
									"In a single deck game "
										+ "with late surrender, you should SURRENDER "
										+ "a total of 16 when the dealer shows a 9.");
								return;
							}
							// Without surrender, 16 hits against 7 and above and stands against 2
							// through 6.
							if (dealerHand.handValue() >= 7) {
								tellUser(
									adviceLevel,
									ADVICE_3,
									"You should HIT totals of 16 when "
										+ "the dealer shows 7,8,9,10,A.");
								return;
							}
							tellUser(
								adviceLevel,
								ADVICE_4,
								"You should STAND on totals of 16 "
									+ "when the dealer shows 2,3,4,5,6.");
							return;

						// 15 surrenders late only against a 10, not against an Ace.
						case 15 :
							if (surrenderRule == 1
								&& dealerHand.handValue() == 10) {
								tellUser(
									adviceLevel,
									ADVICE_7,
									"When late surrender is allowed, "
										+ "you should SURRENDER a total of 15 "
										+ "when the dealer shows a 10.");
								return;
							}
							if (dealerHand.handValue() >= 7) {
								tellUser(
									adviceLevel,
									ADVICE_3,
									"You should HIT totals of 15 "
										+ "when the dealer shows 7,8,9,10,A.");
								return;
							}
							tellUser(
								adviceLevel,
								ADVICE_4,
								"You should STAND on totals of 15 "
									+ "when the dealer shows 2,3,4,5,6.");
							return;

						case 14 :
						case 13 :
							// 13 and 14 share one rule: hit against 7 or more, otherwise stand.
							if (dealerHand.handValue() >= 7) {
								tellUser(
									adviceLevel,
									ADVICE_3,
									"You should HIT totals of 13,14 "
										+ "when the dealer shows 7,8,9,10,A.");
								return;
							}
							tellUser(
								adviceLevel,
								ADVICE_4,
								"You should STAND on totals of 13,14 "
									+ "when the dealer shows 2,3,4,5,6.");
							return;

						case 12 :
							// For 12, a dealer 2 or 3 and a dealer 7 or above both mean hit, which
							// leaves 4 through 6 for stand.
							if (dealerHand.handValue() <= 3) {
								tellUser(
									adviceLevel,
									ADVICE_3,
									"You should HIT 12 "
										+ "when the dealer shows 2,3");
								return;
							}
							if (dealerHand.handValue() >= 7) {
								tellUser(adviceLevel,
								ADVICE_3,
								"You should HIT 12 "
								+ "when the dealer shows 7,8,9,10,A");
								return;
							}
							tellUser(adviceLevel,
								ADVICE_4,
								" You should STAND on 12 "
								+ "when the dealer shows 4,5,6");
							return;

						case 11 :
							// A value of 11 or more means an Ace. Only a single-deck game doubles
							// 11 against it.
							if (dealerHand.handValue() >= 11) {
								if (shoe.deckCount != 1)
									tellUser(
										adviceLevel,
										ADVICE_3,
										"In a multiple deck game, "
											+ "you should HIT 11 "
											+ "when the dealer shows an Ace.");
								else
									tellUser(
										adviceLevel,
										ADVICE_6,
										"In a single deck game, "
											+ "you should DOUBLE 11 "
											+ "when the dealer shows an Ace");
								return;
							} else {
								tellUser(
									adviceLevel,
									ADVICE_6,
									"You should DOUBLE 11 when the dealer"
										+ " shows 2,3,4,5,6,7,8,9,10");
								return;
							}

						case 10 :
							// A hard 10 shares its advice with a pair of 5s.
							advise10(adviceLevel);
							return;

						case 9 :
							// The checks run in order 2, then 7 and above, so the later branches
							// see only dealer values 3 through 6.
							if (dealerHand.handValue() == 2) {
								if (shoe.deckCount != 1)
									tellUser(
										adviceLevel,
										ADVICE_3,
										"In a multiple deck game,"
											+ " you should HIT 9 "
											+ "when the dealer shows a 2");
								else
									tellUser(
										adviceLevel,
										ADVICE_6,
										"In a single deck game,"
											+ " you should DOUBLE 9 "
											+ "when the dealer shows a 2");
								return;
							}

							if (dealerHand.handValue() >= 7) {
								tellUser(
									adviceLevel,
									ADVICE_3,
									"You should HIT 9 "
										+ "when the dealer shows 7,8,9,10,A");
								return;
							}
							// Here the dealer is always 3 to 6, so the < 10 test always passes and
							// doubleAnyTwo alone decides between hit and double.
							if (!doubleAnyTwo
								&& dealerHand.handValue() < 10) {
								tellUser(
									adviceLevel,
									ADVICE_3,
									"If you are only allowed to double"
										+ " on 10 and 11, you should HIT"
										+ " 9 when the dealer shows 3,4,5,6");
								return;
							}

							else {
								tellUser(
									adviceLevel,
									ADVICE_6,
									"You should DOUBLE 9 when the dealer "
										+ "shows a 3,4,5,6");
								return;
							}

						case 8 :
							{
								// A hard 8 shares its advice with a pair of 4s.
								advise8(adviceLevel);
								return;
							}

						default :
							// A hard total that matches no case prints an error and ends the
							// program with status 0.
							System.out.println(
								"ERROR - "
									+ "not a valid state - hand value impossible:"
									+ playerHand.handValue());
							System.exit(0);

					} // end switch handValue
				} else // pair, hard hand:

					switch (playerHand.handValue()) {

						// A pair of tens always stands.
						case 20 :
							tellUser(
								adviceLevel,
								ADVICE_4,
								"Always STAND with pair of 10.");
							return;

						case 18 :

							// A pair of 9s stands against 7, 10 or an Ace, and splits against the
							// rest.
							if (dealerHand.handValue() == 7) {
								// dealer 7
								tellUser(
									adviceLevel,
									ADVICE_4,
									"You should STAND "
										+ "with a pair of 9s when"
										+ " the dealer shows a 7.");
								return;
							} else {
								// dealer not 7
								if (dealerHand.handValue() >= 10) {
									// dealer 10 or ace
									tellUser(
										adviceLevel,
										ADVICE_4,
										"You should STAND "
											+ "with a pair of 9s when the dealer"
											+ " shows a 10 or Ace.");
									return;
								} else {
									tellUser(
										adviceLevel,
										ADVICE_5,
										"You shouls SPLIT a pair of 9s when"
											+ " the dealer shows 2,3,4,5,6,8,9.");
									return;
								}
							}

						// A pair of 8s always splits, whatever the dealer shows.
						case 16 :
							tellUser(
								adviceLevel,
								ADVICE_5,
								"Always SPLIT pairs of 8.");
							return;

						case 14 :
							{
								// The double-after-split rule widens the range for splitting 7s.
								// If it does not apply, late surrender in a single deck is checked
								// next, and then the general hit or split advice.
								if (doubleAfterSplit) {
									// if double after split is allowed, then
									// split 7s
									if (dealerHand.handValue() <= 7) {
										tellUser(
											adviceLevel,
											ADVICE_5,
											"If double is allowed after splitting, "
												+ "you should SPLIT a pair of 7s "
												+ "when the dealer shows 2,3,4,5,6,7.");
										return;
									} else if (
										shoe.deckCount == 1
											&& dealerHand.handValue() == 8) {
										tellUser(
											adviceLevel,
											ADVICE_5,
											"In a single deck game, "
												+ "if double is allowed after splitting, "
												+ "you should SPLIT a pair of 7s when "
												+ "the dealer shows an 8.");
										return;
									}
								}

								// Late surrender of 7s applies only in a single-deck game against
								// a 10.
								if (surrenderRule == 1
									&& shoe.deckCount == 1
									&& dealerHand.handValue() == 10) {
									tellUser(adviceLevel,
										ADVICE_7,
										"In a single deck game"
										+ " with late surrender, "
										+ "you should SURRENDER a pair of 7s when"
										+ " the dealer shows a 10.");
									return;
								} else if (dealerHand.handValue() >= 8) {
									tellUser(adviceLevel,
									ADVICE_3,
									"You should HIT a pair of 7s"
									+ " when the dealer shows 8,9,10,A");
									return;
								} else {
									tellUser(adviceLevel,
									ADVICE_5,
									"You should SPLIT a pair of 7s" 
									+ " when the dealer shows 2,3,4,5,6,7.");
									return;
								}
							}

						case 12 :
							{ 
								// For 6s, the double-after-split advice comes first. After that,
								// dealer 2 depends on the deck count, 7 and above hit, and 3 to 6
								// split.
								if (doubleAfterSplit) {
									// if double after split is allowed, then
									// split 6s
									if (dealerHand.handValue() <= 6) {
										tellUser(adviceLevel,
										ADVICE_5,
										"If double is allowed after splitting,"
										+ " you should SPLIT a pair of 6s"
										+ " when the dealer shows 2,3,4,5,6.");
										return;
									} else if (
										shoe.deckCount == 1
											&& dealerHand.handValue() == 7) {
										tellUser(
											adviceLevel,
											ADVICE_5,
											"In a single deck game, "
												+ "if double is allowed after splitting, "
												+ "you should SPLIT a pair of 6s when "
												+ "the dealer shows a 7.");
										return;
									}
								}

								// The value is 2 or lower only for a dealer 2, where single and
								// multiple decks get different advice.
								if (dealerHand.handValue() <= 2) {
									if (shoe.deckCount != 1)
										tellUser(
											adviceLevel,
											ADVICE_3,
											"In a multiple deck game, "
												+ "you should HIT a pair of 6s when "
												+ "the dealer shows a 2.");
									else
										tellUser(
											adviceLevel,
											ADVICE_5,
											"In a single deck game, "
												+ "you should SPLIT a pair of 6s when"
												+ " the dealer 2.");
									return;
								} else if (dealerHand.handValue() >= 7) {
									tellUser(
										adviceLevel,
										ADVICE_3,
										"You should HIT a pair of 6s when "
											+ "the dealer shows 7,9,10,A.");
									return;
								} else {
									tellUser(
										adviceLevel,
										ADVICE_5,
										"You should SPLIT a pair of 6s when"
											+ " the dealer shows 3,4,5,6.");
									return;
								}
							}

						case 10 :
							{
								// Trying to split 5s gets a fixed message, built inline with the
								// same look and placement as tellUser. Any other action is judged
								// as a hard 10.
								if (adviceLevel == ADVICE_5) {
									Point myLocation = this.location();
									Dimension mySize = this.size();
									MessageDialog messageDialog =
										new MessageDialog(
											this,
											"Advisor",
											"Never split pairs of 5: "
												+ "Treat as 10",
											25,
                              noticeHolder.pic);
									messageDialog.setBackground(Color.yellow);
									messageDialog.move(
										myLocation.x + mySize.width,
										myLocation.y + mySize.height - 50);
									messageDialog.show();
									messageDialog.toFront();
									return;
								} else {
									advise10(adviceLevel);
									return;
								}
							}

						case 8 :
							{
								// Split advice for 4s exists only when doubling after a split is
								// allowed, and the single-deck case adds dealer 4.
								if (doubleAfterSplit) {
									// if post split double is allowed,
									// then split 4s
									if (dealerHand.handValue() == 5
										|| dealerHand.handValue() == 6) {
										tellUser(
											adviceLevel,
											ADVICE_5,
											"If double is allowed after splitting, "
												+ "you should SPLIT a pair of 4s when "
												+ "the dealer shows 5 or 6.");
										return;
									} else if (
										shoe.deckCount == 1
											&& dealerHand.handValue() == 4) {
										tellUser(
											adviceLevel,
											ADVICE_5,
											"In a single deck game, "
												+ "if double is allowed after splitting, "
												+ "you should SPLIT a pair of 4s when "
												+ "the dealer shows a 4.");
										return;
									}
								}
								// Trying to split 4s otherwise gets a fixed message, and any other
								// action is judged as a hard 8.
								if (adviceLevel == ADVICE_5) {
									Point myLocation = this.location();
									Dimension mySize = this.size();
									MessageDialog messageDialog =
										new MessageDialog(
											this,
											"Advisor",
											"Never split pairs of 4: "
												+ "Treat as 8",
											25,
                              noticeHolder.pic);
									messageDialog.setBackground(Color.yellow);
									messageDialog.move(
										myLocation.x + mySize.width,
										myLocation.y + mySize.height - 50);
									messageDialog.show();
									messageDialog.toFront();
									return;
								} else {
									advise8(adviceLevel);
									return;
								}
							}

						case 6 :
							{
								// With double after split, 3s split against 2 through 7. Otherwise
								// they split only against 4 through 7.
								if (doubleAfterSplit) {
									// if post split allowed, split 3s
									if (dealerHand.handValue() <= 7) {
										tellUser(
											adviceLevel,
											ADVICE_5,
											"If double is allowed after splitting, "
												+ "you should SPLIT a pair of 3s when "
												+ "the dealer shows 2,3,4,5,6,7.");
										return;
									}
								}
								if (dealerHand.handValue() <= 3) {
									tellUser(
										adviceLevel,
										ADVICE_3,
										"You should HIT a pair of 3s when "
											+ "the dealer shows 2,3.");
									return;
								} else if (dealerHand.handValue() >= 8) {
									tellUser(
										adviceLevel,
										ADVICE_3,
										"You should HIT a pair of 3s when "
											+ "the dealer shows 8,9,10,A");
									return;
								} else {
									tellUser(
										adviceLevel,
										ADVICE_5,
										"You should SPLIT a pair of 3s "
											+ "when the dealer shows 4,5,6,7");
									return;
								}
							}

						case 4 :
							{
								// 2s follow the same shape as 3s, except that a dealer 3 depends
								// on the deck count.
								if (doubleAfterSplit) {
									// if post split double allowed,
									// split 2s
									if (dealerHand.handValue() <= 7) {
										tellUser(
											adviceLevel,
											ADVICE_5,
											"If double is allowed after splitting, "
												+ "you should SPLIT a pair of 2s "
												+ "when the dealer shows 2,3,4,5,6,7.");
										return;
									}
								}
								if (dealerHand.handValue() == 2) {
									tellUser(
										adviceLevel,
										ADVICE_3,
										"You should HIT when you have a pair "
											+ "of 2s and the dealer shows a 2.");
									return;
								} else if (dealerHand.handValue() == 3) {
									if (shoe.deckCount != 1)
										tellUser(
											adviceLevel,
											ADVICE_3,
											"In a multiple deck game,"
												+ " you should HIT "
												+ "when you have a pair of 2s and"
												+ " the dealer shows a 3.");
									else
										tellUser(
											adviceLevel,
											ADVICE_5,
											"In a single deck game,"
												+ " you should SPLIT a pair of 2s" 
												+ " when the dealer shows a 3.");
									return;
								} else if (dealerHand.handValue() >= 8) {
									tellUser(
										adviceLevel,
										ADVICE_3,
										"You should Hit a pair of 2s when"
											+ " the dealer shows 8,9,10,A.");
									return;
								} else {
									tellUser(adviceLevel,
									ADVICE_5,
									"You should SPLIT a pair of 2s"
									+ " when the dealer shows 4,5,6,7.");
									return;
								}
							}

						default :
							{
								// Any pair total not listed ends the program with status 0.
								System.out.println("ERROR(2) - hand not checked!");
								System.exit(0);
							}

					} // end switch on pair with hard hand.

			} else {
				// softHand: 
				switch (playerHand.handValue()) {

					// Soft totals 13 to 21 are handled here (a soft 12 is an ace pair, taken above);
					// a soft 21 comes from a split and stands. Any other value ends the program.
					case 21:
					// Soft 20 and soft 21 share the stand advice.
					case 20:
						{
							tellUser(adviceLevel,
							ADVICE_4,
							"Always stand when you have soft 19 or 20.");
							return;
						}
						
					case 19:
						{
							// Soft 19 also stands.
							tellUser(adviceLevel,
							ADVICE_4,
							"Always stand when you have soft 19 or 20.");
							return;
						}		

					case 18 :
						{
							// The checks run from low to high, testing 2, then Ace, then 9 or 10,
							// then 7 or 8. That leaves dealer 3 to 6 for the double-or-stand
							// choice, decided by doubleAnyTwo.
							if (dealerHand.handValue() <= 2) {
								tellUser(adviceLevel,
								ADVICE_4,
								"You should STAND with soft 18"
								+ " when the dealer shows a 2.");
								return;
							} else if (dealerHand.handValue() >= 11) {
								// Only against an Ace does the dealer's soft-17 rule change the
								// soft-18 advice.
								if (dealerHitsSoft17) {
									// if dealer hits soft seventeen
									// then hit ace
									tellUser(adviceLevel,
									ADVICE_3,
									"If the dealer hits soft 17, "
									+ "you should HIT soft 18 when"
									+ " the dealer shows an Ace.");
									
									return;
								} else {
									tellUser(adviceLevel,
									ADVICE_4,
									"If the dealer stands on soft 17,"
									+ " you should STAND on soft 18"
									+ " when the dealer shows an Ace.");
									return;
								}
							} else if (dealerHand.handValue() >= 9) {
								tellUser(adviceLevel,
								ADVICE_3,
								"You should HIT soft 18"
								+ " when the dealer shows 9 or 10.");
								return;
							} else if (dealerHand.handValue() >= 7) {
								tellUser(adviceLevel,
								ADVICE_4,
								"You should STAND on soft 18"
								+ " when the dealer shows 7 or 8.");
								return;
							} else if (doubleAnyTwo) { 
								tellUser(adviceLevel, 
								ADVICE_6,
								"You should DOUBLE soft 18" 
								+ " when the dealer shows 3,4,5,6.");
								return;
							} else {
								tellUser(adviceLevel,
								ADVICE_4,
								"If you are only allowed to double"
								+ " on 10 and 11, you should STAND"
								+ " on soft 18 when the dealer shows 3,4,5,6.");
								return;
							}
						}

					case 17 :
						{
							// A dealer 2 splits the advice by deck count. 7 and above hit, and 3
							// to 6 double only when doubling on any two cards is allowed.
							if (dealerHand.handValue() <= 2) {
								if (shoe.deckCount != 1) {
									tellUser(adviceLevel,
									ADVICE_3,
									"In a multiple deck game,"
									+ " you should HIT soft 17"
									+ " when the dealer shows a 2.");
									return;
								} else {
									tellUser(adviceLevel,
									ADVICE_6,
									"In a single deck game,"
									+ " you should DOUBLE soft 17"
									+ " when the dealer shows a 2.");
									return;
								}
							} else if (dealerHand.handValue() >= 7) {
								tellUser(adviceLevel,
								ADVICE_3,
								"You should HIT soft 17"
								+ " when the dealer shows 7,8,9,10,A.");
								return;
							} else {
								if (doubleAnyTwo) {
									tellUser(adviceLevel, 
									ADVICE_6, 
									" You should DOUBLE soft 17"
									+ " when the dealer shows 3,4,5,6.");
									return;
								} else {
									tellUser(adviceLevel,
									ADVICE_3,
									"If you are only allowed to double"
									+ " on 10 and 11, you should HIT soft 17"
									+ " when the dealer shows 3,4,5,6.");
									return;
								}
							}
						}

					case 16 :
					case 15 :
						{ // soft 15,16:
							// Soft 15 and 16 hit against 2, 3 and against 7 and above. Against 4
							// to 6 they double when allowed and hit otherwise.
							if (dealerHand.handValue() <= 3) {
								tellUser(adviceLevel,
								ADVICE_3,
								"You should HIT soft 15 and 16"
								+ " when the dealer shows a 2 or 3.");
								return;
							} else if (dealerHand.handValue() >= 7) {
								tellUser(adviceLevel,
								ADVICE_3,
								"You should HIT sodt 15 and 16"
								+ " when the dealer shows 7,8,9,10,A.");
								return;
							} else {
								// dealer 4,5,6 
								if (doubleAnyTwo) {
									tellUser(adviceLevel,
									ADVICE_6,
									"You should DOUBLE soft 15 and 16"
									+ " when the dealer shows 4,5,6.");
									return;
								} else {
									tellUser(adviceLevel,
									ADVICE_3,
									"If you are only allowed to double "
									+ "10 and 11, you should HIT soft 15 and 16"
									+ " when the dealer shows 4,5,6.");
									return;
								}
							}
						}

					case 14 :
					case 13 :
						{ // soft 13,14:
							// Single-deck games double soft 13 and 14 against a 4 and hit against
							// a 2 or 3. Multiple decks hit against all three.
							if (dealerHand.handValue() <= 4) {
								if (shoe.deckCount != 1) {
									tellUser(
										adviceLevel,
										ADVICE_3,
										"In a multiple deck game, "
											+ "you should HIT soft 13 and 14"
											+ " when the dealer shows 2,3,4.");
									return;
								} else if (dealerHand.handValue() == 4) {
									tellUser(
										adviceLevel,
										ADVICE_6,
										"In a single deck game, "
											+ "you should DOUBLE soft 13 and 14 "
											+ "when the dealer shows a 4.");
									return;
								} else {
									tellUser(
										adviceLevel,
										ADVICE_3,
										"In a single deck game,"
											+ " you should HIT soft 13 and 14 " 
											+ "when the dealer shows a 2 or 3.");
									return;
								}
							} else if (dealerHand.handValue() >= 7) {
								tellUser(
									adviceLevel,
									ADVICE_3,
									"You should HIT soft 13 and 14 "
										+ "when the dealer shows 7,8,9,10,A");
								return;
							} else {
								// dealer 5,6
								if (doubleAnyTwo) {
									tellUser(
										adviceLevel,
										ADVICE_6,
										"You should DOUBLE soft 13 and 14 when the dealer shows 5,6");
									return;
								} else {
									tellUser(
										adviceLevel,
										ADVICE_3,
										"If you are only allowed to double "
											+ "on 10 and 11, you should"
											+ " HIT soft 13 and 14 "
											+ "when the dealer shows a 5 or 6.");
									return;
								}
							}
						}

					default :
						// A soft total outside these cases prints an error and ends the program.
						System.out.println("ERROR(3) - hand not checked!");
						System.exit(0);

				}
				// end switch soft

			}
			// end if not soft
	}						// end advise

   /****************************************************************************/
   /* 2                         advise8                                        */
	/* give advice on hard 8                                                    */
   /****************************************************************************/
	public void advise8(int adviceLevel) {
		// Any deck count other than 1 counts as a multiple-deck game, where 8 always hits.
		if (shoe.deckCount != 1) // multideck
			tellUser(
				adviceLevel,
				ADVICE_3,
				"In a multiple deck game, you should always HIT 8.");
		else {
			// single deck

			if ((dealerHand.handValue() == 5 || dealerHand.handValue() == 6))
				tellUser(
					adviceLevel,
					ADVICE_6,
					"In a single deck game,"
						+ " you should DOUBLE 8 when the dealer shows 5,6.");
			else
				tellUser(
					adviceLevel,
					ADVICE_3,
					"In a single deck game,"
						+ " you should HIT 8 when the dealer shows 2,3,4,7,8,9,10,A.");
		}
		return;
	} // end advise8

   /****************************************************************************/
   /* 2                         advise10                                       */
	/* give advice on hand 10                                                   */
   /****************************************************************************/
	public void advise10(int adviceLevel) {

		// 10 or more covers both a dealer 10 and an Ace (11). Every lower upcard gets the double
		// advice.
		if (dealerHand.handValue() >= 10) {
			tellUser(
				adviceLevel,
				ADVICE_3,
				"You should HIT 10 when the dealer shows 10,A.");
			return;
		} else {
			tellUser(
				adviceLevel,
				ADVICE_6,
				"You should DOUBLE a total of 10 when the dealer shows 2,3,4,5,6,7,8,9.");
			return;
		}
	}

   /****************************************************************************/
   /* 2                         main                                           */
	/* start everything up                                                      */
   /****************************************************************************/
	public static void main(String[] args) {
		// The constructor ends by showing the setup dialog. After main returns, play runs entirely
		// from AWT callbacks into this instance.
		instance = new BJTutor("BlackJack Tutor UNREGISTERED", 600, 600);
	}						// end main
}						// end BJTutor
