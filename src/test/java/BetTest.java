import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.awt.Frame;
import java.awt.TextField;
import org.junit.jupiter.api.Test;

/** The bet dialog: what the keys type, and what a bet does to the game. */
class BetTest
{
   @Test
   void aPositiveBetDealsARoundAndLeavesTheBank() throws Exception
   {
      BJTutor bj = Table.table();
      Table.stack( bj, 10, 9, 8, 6 );
      Table.key( bj.betDialog, '2' );
      Table.key( bj.betDialog, '5' );
      Table.key( bj.betDialog, 'D' );

      assertFalse( bj.betDialog.isShowing() );
      assertEquals( 1, bj.hands.size() );
      assertEquals( 25.0, Table.hand( bj, 0 ).getBet() );
      assertEquals( "Tester's bank = 175.0", Table.bank( bj ));
   }

   @Test
   void aZeroBetAsksAgainAndQuitQOrEscapeEndTheProgram() throws Exception
   {
      BJTutor bj = Table.table();
      Table.key( bj.betDialog, '0' );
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
      String[] bet = new String[1];
      BetDialog dialog = new BetDialog( new Frame(), "Enter bet", "Enter your bet",
         new BetListener()
         {
            public void getBet( String text ) { bet[0] = text; }
            public void quit() { }
         } );
      TextField field = (TextField) Table.field( dialog, "betField" );
      assertEquals( "5", field.getText() );
      for( int key : new int[] { '1', '2', '.', '5', Event.BACK_SPACE, '7', Event.DELETE, 'x' } )
         Table.key( dialog, key );
      assertEquals( "12.", field.getText() );

      dialog.handleEvent(
         new Event( Table.field( dialog, "doneButton" ), Event.ACTION_EVENT, "Done" ));
      assertEquals( "12.", bet[0] );
      Table.key( dialog, '9' );
      assertEquals( "9", field.getText() );
      Table.key( dialog, Event.BACK_SPACE );
      Table.key( dialog, Event.BACK_SPACE );
      assertEquals( "", field.getText() );
   }
}
