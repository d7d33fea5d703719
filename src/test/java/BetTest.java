/*
 * Drives the bet dialog by key events and by actions on its buttons, then checks what the typed
 * bet does to the hand and the bank. Table.key sends a key to a dialog or to the frame directly,
 * while click and type go through the real focus and the system event queue, so that test waits
 * for each posted event with an empty invokeAndWait. Ending the program, by quit keys, the quit
 * button or closing the window, shows up as Table.Exit being thrown or recorded.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import org.junit.jupiter.api.Test;

/** The bet dialog: what the keys type, and what a bet does to the game. */
class BetTest
{
   @Test
   void aPositiveBetDealsARoundAndLeavesTheBank() throws Exception
   {
      BJTutor bj = Table.table();
      // Stacks the cards for the deal that the bet below starts; unlike Table.deal, no bet is
      // placed here.
      Table.stack( bj, 10, 9, 8, 6 );
      Table.key( bj.betDialog, '2' );
      Table.key( bj.betDialog, '5' );
      // 'D' finishes the bet "25": the bank of 200 drops to 175 and one hand is dealt.
      Table.key( bj.betDialog, 'D' );

      assertFalse( bj.betDialog.isShowing() );
      assertEquals( 1, bj.hands.size() );
      assertEquals( 25.0, Table.hand( bj, 0 ).getBet() );
      assertEquals( "Tester's bank = 175.0", Table.bank( bj ));
   }

   @Test
   void aZeroOrEmptyBetAsksAgainAndQuitQOrEscapeEndTheProgram() throws Exception
   {
      BJTutor bj = Table.table();
      // A bet of 0 is refused: no dealer hand is dealt and the dialog stays up.
      Table.key( bj.betDialog, '0' );
      Table.key( bj.betDialog, '\n' );
      assertNull( bj.dealerHand );
      assertTrue( bj.betDialog.isShowing() );
      // Backspace empties the field, and an empty bet is refused the same way.
      Table.key( bj.betDialog, Event.BACK_SPACE );
      Table.key( bj.betDialog, '\n' );
      assertNull( bj.dealerHand );
      assertTrue( bj.betDialog.isShowing() );

      assertThrows( Table.Exit.class, () -> Table.key( bj.betDialog, 'q' ));
      assertThrows( Table.Exit.class, () -> Table.key( bj.betDialog, Event.ESCAPE ));
      assertThrows( Table.Exit.class, () -> bj.betDialog.handleEvent(
         new Event( Table.field( bj.betDialog, "quitButton" ), Event.ACTION_EVENT, "Quit" )));
   }

   @Test
   void theFirstKeyReplacesTheFieldLaterKeysAppendAndBackspaceOrDeleteChop() throws Exception
   {
      // The listener stores the text it is handed, so the test sees exactly what Done passes on.
      String[] bet = new String[1];
      BetDialog dialog = new BetDialog( new Frame(), "Enter bet", "Enter your bet",
         new BetListener()
         {
            public void getBet( String text ) { bet[0] = text; }
            public void quit() { }
         } );
      TextField field = (TextField) Table.field( dialog, "betField" );
      // The field starts at "5", and the first key replaces that instead of appending.
      assertEquals( "5", field.getText() );
      // Trace: '1' replaces with "1", then "12", "12.", "12.5"; backspace gives "12.", '7' gives
      // "12.7", delete gives "12.", and 'x' is ignored.
      for( int key : new int[] { '1', '2', '.', '5', Event.BACK_SPACE, '7', Event.DELETE, 'x' } )
         Table.key( dialog, key );
      assertEquals( "12.", field.getText() );

      dialog.handleEvent(
         new Event( Table.field( dialog, "doneButton" ), Event.ACTION_EVENT, "Done" ));
      assertEquals( "12.", bet[0] );
      // After Done the next key replaces the field again, and a backspace on the empty field
      // leaves it empty.
      Table.key( dialog, '9' );
      assertEquals( "9", field.getText() );
      Table.key( dialog, Event.BACK_SPACE );
      Table.key( dialog, Event.BACK_SPACE );
      assertEquals( "", field.getText() );
   }

   @Test
   void aClickIntoATextFieldLeavesTheKeysAndTheWindowsCloseToTheProgram() throws Exception
   {
      BJTutor bj = Table.table();
      Table.stack( bj, 10, 9, 8, 6, 2 );
      TextField betField = (TextField) Table.field( bj.betDialog, "betField" );
      click( betField );
      for( char c : "30D".toCharArray() )
         type( betField, c );
      // The empty task runs only after the key events posted ahead of it, so the bet of 30 is in
      // place when checked.
      EventQueue.invokeAndWait( () -> { } );
      assertEquals( 30.0, Table.hand( bj, 0 ).getBet() );

      // A click into the bank line, then the focus goes to the frame, as after each deal.
      click( (Component) Table.field( bj, "bankField" ));
      bj.requestFocus();
      Table.await( () -> focusOwner() == bj );
      // With the frame holding the focus, 'h' hits: the stacked 2 becomes the hand's third card.
      type( bj, 'h' );
      EventQueue.invokeAndWait( () -> { } );
      assertEquals( 3, Table.hand( bj, 0 ).numCards() );

      // Cleared first so that only the window close below can set a status.
      Table.Exit.last = null;
      queue().postEvent( new WindowEvent( bj, WindowEvent.WINDOW_CLOSING ));
      EventQueue.invokeAndWait( () -> { } );
      assertEquals( 0, Table.Exit.last.status );
   }

   static EventQueue queue()
   {
      return Toolkit.getDefaultToolkit().getSystemEventQueue();
   }

   static Component focusOwner()
   {
      return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
   }

   /**
    * A user's click into the component, once its window has settled the focus, and again each
    * half second until the component holds the focus.
    */
   static void click( Component c ) throws Exception
   {
      // The loop is capped at 20 tries, ten seconds in all, and the assert reports a component
      // that never gained the focus.
      Table.await( () -> focusOwner() != null );
      Robot robot = new Robot();
      for( int tries = 0; focusOwner() != c && tries < 20; tries++ )
      {
         Point p = c.getLocationOnScreen();
         robot.mouseMove( p.x + c.getWidth() / 2, p.y + c.getHeight() / 2 );
         robot.mousePress( InputEvent.BUTTON1_DOWN_MASK );
         robot.mouseRelease( InputEvent.BUTTON1_DOWN_MASK );
         Thread.sleep( 500 );
      }
      assertSame( c, focusOwner() );
   }

   /** A key typed, as the toolkit posts it. */
   static void type( Component source, char c )
   {
      int code = KeyEvent.getExtendedKeyCodeForChar( c );
      long when = System.currentTimeMillis();
      queue().postEvent( new KeyEvent( source, KeyEvent.KEY_PRESSED, when, 0, code, c ));
      // A key-typed event carries no key code, only the character, while pressed and released
      // carry the code of that character's key.
      queue().postEvent( new KeyEvent( source, KeyEvent.KEY_TYPED, when, 0, 0, c ));
      queue().postEvent( new KeyEvent( source, KeyEvent.KEY_RELEASED, when, 0, code, c ));
   }
}
