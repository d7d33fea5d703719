import java.awt.Button;
import java.awt.Component;
import java.awt.Event;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts BJTutor as main does, in the user.home that the pom gives the tests, and
 * plays it through its own listeners and handleEvent, reading what the player sees.
 */
class Table
{
   /** Thrown in place of the program's System.exit, so that a test sees the program end. */
   static class Exit extends SecurityException
   {
      /** The last exit, also where it was thrown on the event thread. */
      static volatile Exit last;
      final int status;

      Exit( int status )
      {
         super( "exit " + status );
         this.status = status;
      }
   }

   static
   {
      System.setSecurityManager( new SecurityManager()
      {
         public void checkPermission( Permission p ) { }
         public void checkExit( int status )
         {
            for( StackTraceElement caller : new Throwable().getStackTrace() )
               if( caller.getClassName().equals( "BJTutor" ))
                  throw Exit.last = new Exit( status );
         }
      } );
   }

   /**
    * A shoe that, before each draw, leaves open only the slot of the next value stacked on it, so
    * that Shoe's own rule (a slot is dealt only while its count is below deckCount) deals it.
    */
   static class StackedShoe extends Shoe
   {
      final Vector<Integer> next = new Vector<>();

      StackedShoe( Shoe loaded )
      {
         super( null );
         cards = loaded.cards;
         back = loaded.back;
      }

      /** The stacked card is dealt and counted as dealt; the other counts stay as they were. */
      public Card getCard()
      {
         if( next.isEmpty() )
            return super.getCard();
         int[] dealt = counts.clone();
         int slot = next.remove( 0 );
         Arrays.fill( counts, deckCount );
         counts[ slot ] = 0;
         Card card = super.getCard();
         dealt[ slot ]++;
         counts = dealt;
         return card;
      }
   }

   /** Slot of a club of the given value: 2 to 10 first, the ace (11) last. */
   static int slot( int value )
   {
      return value == 11 ? 12 : value - 2;
   }

   /** A first start of the trial: the program as main builds it, once the shoe has loaded. */
   static BJTutor start() throws Exception
   {
      File home = new File( System.getProperty( "user.home" ));
      home.mkdirs();
      new File( home, ".BJTutorrc" ).delete();
      BJTutor bj = new BJTutor( "BlackJack Tutor UNREGISTERED", 600, 600 );
      bj.shoe.join();
      return bj;
   }

   /**
    * Starts the program on a stacked shoe and sets the rules as Setup's Done does: eight decks,
    * penetration 85, double on any two, no double after split, dealer stands on 17s, unlimited
    * splits, aces re-split, late surrender, tutor off, bank 200, unless a "rule=Label" says
    * otherwise.
    */
   static BJTutor table( String... rules ) throws Exception
   {
      Map<String, String> r = new HashMap<>( Map.of( "decks", "Eight", "penetration", "85",
         "double", "Double on any two cards", "das", "No", "dealer", "Stands on all 17s",
         "split", "Unlimited", "resplit", "Yes", "surrender", "Late", "tutor", "Off" ));
      for( String rule : rules )
         r.put( rule.split( "=" )[0], rule.split( "=" )[1] );
      BJTutor bj = start();
      bj.shoe = new StackedShoe( bj.shoe );
      bj.getSetup( "Tester", r.get( "decks" ), Integer.parseInt( r.get( "penetration" )),
         r.get( "double" ), r.get( "das" ), r.get( "dealer" ), r.get( "split" ),
         r.get( "resplit" ), r.get( "surrender" ), r.get( "tutor" ), 200 );
      return bj;
   }

   /** Stacks the next cards by value, in the order they are drawn. */
   static void stack( BJTutor bj, int... values )
   {
      for( int v : values )
         ((StackedShoe) bj.shoe).next.add( slot( v ));
   }

   /**
    * Bets 10 on a deal of player, hole card, player, upcard, then the rest of the cards in the
    * order they are drawn. An ace up asks for insurance in a modal dialog, so the bet is then
    * placed on another thread, and this returns once the dialog shows.
    */
   static void deal( BJTutor bj, int player1, int hole, int player2, int up, int... more )
      throws Exception
   {
      if( !((StackedShoe) bj.shoe).next.isEmpty() )
         throw new IllegalStateException( "cards left from the last deal" );
      stack( bj, player1, hole, player2, up );
      stack( bj, more );
      if( up != 11 )
         bj.getBet( "10" );
      else
      {
         new Thread( () -> bj.getBet( "10" )).start();
         await( () -> bj.insuranceDialog.isShowing() );
      }
   }

   /** Waits for the condition, 10 s at most. */
   static void await( BooleanSupplier condition ) throws Exception
   {
      for( int wait = 0; !condition.getAsBoolean(); wait++ )
         if( wait < 200 )
            Thread.sleep( 50 );
         else
            throw new IllegalStateException( "waited 10 s" );
   }

   static void press( BJTutor bj, Button button )
   {
      bj.handleEvent( new Event( button, Event.ACTION_EVENT, button.getLabel() ));
   }

   static boolean key( Component target, int key )
   {
      return target.handleEvent( new Event( target, 0, Event.KEY_PRESS, 0, 0, key, 0 ));
   }

   static Object field( Object o, String name ) throws Exception
   {
      Field f = o.getClass().getDeclaredField( name );
      f.setAccessible( true );
      return f.get( o );
   }

   static String text( Object o, String name ) throws Exception
   {
      return ((TextComponent) field( o, name )).getText();
   }

   static String bank( BJTutor bj ) throws Exception
   {
      return text( bj, "bankField" );
   }

   static Hand hand( BJTutor bj, int i )
   {
      return (Hand) bj.hands.elementAt( i );
   }

   static String message( Hand hand ) throws Exception
   {
      return text( hand, "messageField" );
   }

   /** The words of every Advisor dialog that shows over the table; each is then closed. */
   static String advice( BJTutor bj )
   {
      String words = "";
      for( Window w : Window.getWindows() )
         if( w instanceof MessageDialog && w.getOwner() == bj && w.isShowing() )
         {
            for( Object label : ((MessageDialog) w).labels )
               words += ((Label) label).getText();
            w.dispose();
         }
      return words.trim();
   }
}
