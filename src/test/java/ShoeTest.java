/*
 * Checks the card shoe and the picture library it loads from. Shoe tests start from loaded(),
 * which runs a shoe's loading thread to the end, then read card values, per-slot counts and
 * penetration. Library tests load BJTutor.dat or small files written under target and compare the
 * picture names the library keeps.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.Test;

/** The shoe's cards and counts, and the picture library it loads from BJTutor.dat. */
class ShoeTest
{
   /** A shoe loaded as BJTutor starts its own. */
   static Shoe loaded() throws Exception
   {
      Shoe shoe = new Shoe( null );
      shoe.showDialog( new InfoDialog( new Frame(), "Info", "BJTutor Initializing..." ));
      shoe.setImageLib( new ImageLibrary() );
      // The dialog and library are set before start so the started thread has them, and join waits
      // for that thread to finish, so every card is in place on return.
      shoe.start();
      shoe.join();
      return shoe;
   }

   @Test
   void eachSuitRunsTwoToTenThreeFacesAtTenAndTheAceAtEleven() throws Exception
   {
      // Slot i takes the value at i % 13, so slot 13 starts the next suit at 2 and slot 25 is its
      // ace, 11.
      int[] suit = { 2, 3, 4, 5, 6, 7, 8, 9, 10, 10, 10, 10, 11 };
      Shoe shoe = loaded();
      for( int i = 0; i < Shoe.CARD_COUNT; i++ )
         assertEquals( suit[ i % 13 ], shoe.cards[i].value, "slot " + i );
   }

   @Test
   void aShoeDealsEachCardOncePerDeckThenAnyCardUncountedUntilItIsShuffled() throws Exception
   {
      Shoe shoe = loaded();
      shoe.setDecks( 2 );
      List<Card> slots = Arrays.asList( shoe.cards );
      int[] dealt = new int[ Shoe.CARD_COUNT ];
      // With two decks each slot may be dealt twice, so the loop draws the whole shoe, and after
      // CARD_COUNT draws penetration reads 50.
      for( int i = 0; i < 2 * Shoe.CARD_COUNT; i++ )
      {
         if( i == Shoe.CARD_COUNT )
            assertEquals( 50, shoe.getPenetration() );
         // indexOf maps each dealt card back to its slot, so dealt counts draws per slot.
         dealt[ slots.indexOf( shoe.getCard() ) ]++;
      }
      for( int n : dealt )
         assertEquals( 2, n );
      assertEquals( 100, shoe.getPenetration() );

      // Past the end the shoe still deals, penetration stays at 100, and only shuffle resets it
      // and every count to 0.
      assertNotNull( shoe.getCard() );
      assertEquals( 100, shoe.getPenetration() );
      shoe.shuffle();
      assertEquals( 0, shoe.getPenetration() );
      for( int n : shoe.counts )
         assertEquals( 0, n );
   }

   @Test
   void theShoeLoadsThroughTheBJTutorEntryWhereverItStandsInTheClasspath() throws Exception
   {
      String path = System.getProperty( "java.class.path" );
      System.setProperty( "java.class.path", path + File.pathSeparator + "target/classes" );
      try
      {
         assertNotNull( loaded().back.pic );
      }
      finally
      {
         // Restored in finally, so later tests see the original class path even if loading fails.
         System.setProperty( "java.class.path", path );
      }
   }

   @Test
   void bjTutorDatHoldsEveryPictureTheProgramAsksFor() throws Exception
   {
      // 3 named pictures plus 4 × 13 cards make 55 names, which must equal the library's keys with
      // none missing or extra.
      Set<String> names = new HashSet<>( List.of( "back", "chip", "notice" ));
      for( String suit : new String[] { "C", "D", "H", "S" } )
         for( String rank : new String[] { "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q",
                                           "K", "A" } )
            names.add( suit + rank );
      ImageLibrary library = new ImageLibrary();
      assertTrue( library.loadImageLib( "BJTutor.dat" ));
      assertEquals( names, ((Hashtable<?, ?>) Table.field( library, "images" )).keySet() );
   }

   @Test
   void aMissingFileFailsAndAFileCutShortKeepsThePicturesReadBeforeTheCut() throws Exception
   {
      assertFalse( new ImageLibrary().loadImageLib( "target/missing.dat" ));

      DataOutputStream out = new DataOutputStream( new FileOutputStream( "target/cut.dat" ));
      out.writeBytes( "dot\n" );
      out.writeInt( 1 );
      out.writeInt( 1 );
      out.writeInt( 0xff000000 );
      // The second entry, "half", ends after a single int, so the file stops partway through it,
      // and only "dot" is kept.
      out.writeBytes( "half\n" );
      out.writeInt( 2 );
      out.writeInt( 2 );
      out.writeInt( 0xff000000 );
      out.close();
      ImageLibrary library = new ImageLibrary();
      assertTrue( library.loadImageLib( "target/cut.dat" ));
      assertEquals( Set.of( "dot" ),
         ((Hashtable<?, ?>) Table.field( library, "images" )).keySet() );
      assertNotNull( library.getImage( "dot" ));
   }
}
