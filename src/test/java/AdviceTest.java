/*
 * Plays two-card deals against a chosen upcard and checks the Advisor's text, with one table per
 * test set up from the rule choices given to Table.table. advise shuffles, deals the player's two
 * cards with a hole card of 5, answers the insurance question when the upcard is an ace, and
 * presses the advise button. check runs advise over rows of cards and expected phrases and fails
 * on the first row whose advice lacks its phrase. With the tutor on, the tests also check the
 * warning shown when a play departs from the advice, and that a warned hit still takes its card.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The Advisor: basic strategy for each kind of hand, and the tutor that checks each play. */
class AdviceTest
{
   /** Deals the player's two cards against the upcard, declines insurance, and asks. */
   static String advise( BJTutor bj, int player1, int player2, int up ) throws Exception
   {
      bj.shoe.shuffle();
      // Values go out in deal order: the player's first card, the dealer's hole card, the player's
      // second card, then the upcard. For example advise( bj, 10, 6, 10 ) gives the player 16
      // against a 10, with the 5 face down.
      Table.deal( bj, player1, 5, player2, up );
      // An ace upcard (11) opens the insurance dialog before any play; the 'd' key declines it so
      // that the advise button acts on the hand.
      if( up == 11 )
         Table.key( bj.insuranceDialog, 'd' );
      Table.press( bj, bj.adviseButton );
      // The tutor test below expects an empty string here after a play that matches the advice.
      return Table.advice( bj );
   }

   /**
    * Each row is { first card, second card, upcard, phrase }; matching with contains lets a row
    * name just the deciding part of a longer advice.
    */
   static void check( BJTutor bj, Object[][] plays ) throws Exception
   {
      for( Object[] p : plays )
      {
         String advice = advise( bj, (Integer) p[0], (Integer) p[1], (Integer) p[2] );
         // The failure message names the hand and upcard, as in "10,6 against 9: ", followed by
         // the advice actually shown.
         assertTrue( advice.contains( (String) p[3] ),
            p[0] + "," + p[1] + " against " + p[2] + ": " + advice );
      }
   }

   @Test
   void adviseShowsThePlayForTheHandTheUpcardTheDecksAndTheRules() throws Exception
   {
      // No setup choices, so the default rules apply; the advice itself shows that they include
      // late surrender.
      BJTutor bj = Table.table();
      assertEquals( "When late surrender is allowed, you should SURRENDER a total of 16 when the "
         + "dealer shows a 10 or Ace.", advise( bj, 10, 6, 10 ));
      // The '?' key brings up the same advice from the keyboard.
      Table.key( bj, '?' );
      assertTrue( Table.advice( bj ).contains( "SURRENDER a total of 16" ));
   }

   @Test
   void theTutorWarnsBeforeAPlayThatDiffersFromTheAdviceAndOnEveryInsurance() throws Exception
   {
      BJTutor bj = Table.table( "tutor=On" );
      bj.shoe.shuffle();
      // 10 and 6 make 16 against an upcard of 6 over a hole 7; the last 2 is the card the hit
      // draws.
      Table.deal( bj, 10, 7, 6, 6, 2 );
      Table.press( bj, bj.hitButton );
      assertEquals( "You should STAND on totals of 16 when the dealer shows 2,3,4,5,6.",
         Table.advice( bj ));
      // The warning is shown, yet the hit still lands: 16 plus 2 is 18.
      assertEquals( 18, Table.hand( bj, 0 ).handValue() );

      // 10 and 2 make 12 against a 7, where hitting is the advised play, so no warning appears and
      // the empty advice is checked.
      Table.deal( bj, 10, 7, 2, 7, 4 );
      Table.press( bj, bj.hitButton );
      assertEquals( "", Table.advice( bj ));

      // A pair of 5s against a 6: splitting departs from the advice, which says to treat them as
      // 10.
      Table.deal( bj, 5, 7, 5, 6, 8 );
      Table.press( bj, bj.splitButton );
      assertEquals( "Never split pairs of 5: Treat as 10", Table.advice( bj ));

      // Only four values: 10 and 8 against an ace upcard, so the insurance dialog comes up at
      // once; 'q' takes insurance, and every insurance draws the warning.
      Table.deal( bj, 10, 6, 8, 11 );
      Table.key( bj.insuranceDialog, 'q' );
      assertEquals( "You should never take insurance, it is a very poor bet.", Table.advice( bj ));
   }

   @Test
   void hardTotalsAndLateSurrender() throws Exception
   {
      // One deck; the other rules stay at their defaults, including late surrender.
      check( Table.table( "decks=One" ), new Object[][] {
         { 5, 2, 9, "Always HIT totals of 7 or less." },
         { 10, 7, 10, "Always STAND with a total of 17 or higher." },
         { 10, 6, 9, "In a single deck game with late surrender, you should SURRENDER" },
         { 10, 6, 7, "HIT totals of 16" },
         { 10, 5, 10, "SURRENDER a total of 15" },
         { 10, 3, 7, "HIT totals of 13,14" },
         { 10, 3, 6, "STAND on totals of 13,14" },
         { 10, 2, 3, "HIT 12 when the dealer shows 2,3" },
         { 10, 2, 5, "STAND on 12 when the dealer shows 4,5,6" },
         { 9, 2, 11, "In a single deck game, you should DOUBLE 11" },
         { 9, 2, 8, "DOUBLE 11 when the dealer shows 2,3,4,5,6,7,8,9,10" },
         { 6, 4, 10, "HIT 10 when the dealer shows 10,A." },
         { 6, 4, 9, "DOUBLE a total of 10" },
         { 6, 3, 2, "In a single deck game, you should DOUBLE 9" },
         { 6, 3, 8, "HIT 9 when the dealer shows 7,8,9,10,A" },
         { 6, 3, 5, "DOUBLE 9 when the dealer shows a 3,4,5,6" },
         { 5, 3, 6, "In a single deck game, you should DOUBLE 8" },
         { 5, 3, 7, "In a single deck game, you should HIT 8" } } );
   }

   @Test
   void hardTotalsInAShoeWithEarlySurrenderAndDoublingOnTenOrElevenOnly() throws Exception
   {
      // The default shoe of several decks, with early surrender and doubling only on 10 or 11.
      check( Table.table( "surrender=Early", "double=Double on 10,11 only" ), new Object[][] {
         { 10, 3, 11, "you should SURRENDER with totals of 5,6,7,12,13,14,15,16,17" },
         { 10, 4, 10, "SURRENDER with totals of 14,15,16 when the dealer shows a 10." },
         { 10, 6, 9, "SURRENDER with a total of 16 (but not pair of 8s)" },
         { 8, 8, 9, "Always SPLIT pairs of 8." },
         { 9, 2, 11, "In a multiple deck game, you should HIT 11" },
         { 6, 3, 2, "In a multiple deck game, you should HIT 9" },
         { 6, 3, 4, "only allowed to double on 10 and 11, you should HIT 9" },
         { 5, 3, 5, "In a multiple deck game, you should always HIT 8." },
         { 11, 7, 11, "If the dealer stands on soft 17, you should STAND on soft 18" },
         { 11, 7, 5, "only allowed to double on 10 and 11, you should STAND on soft 18" },
         { 11, 6, 2, "In a multiple deck game, you should HIT soft 17" },
         { 11, 6, 4, "only allowed to double on 10 and 11, you should HIT soft 17" },
         { 11, 4, 5, "double 10 and 11, you should HIT soft 15 and 16" },
         { 11, 2, 4, "In a multiple deck game, you should HIT soft 13 and 14" },
         { 11, 2, 6, "on 10 and 11, you should HIT soft 13 and 14" } } );
   }

   @Test
   void softTotalsWhereTheDealerHitsSoftSeventeen() throws Exception
   {
      // One deck, the dealer hitting soft 17, and the tutor on, which the split at the end relies
      // on.
      BJTutor bj = Table.table( "decks=One", "dealer=Hits soft 17", "tutor=On" );
      check( bj, new Object[][] {
         { 11, 9, 6, "Always stand when you have soft 19 or 20." },
         { 11, 8, 6, "Always stand when you have soft 19 or 20." },
         { 11, 7, 2, "STAND with soft 18 when the dealer shows a 2." },
         { 11, 7, 11, "If the dealer hits soft 17, you should HIT soft 18" },
         { 11, 7, 10, "HIT soft 18 when the dealer shows 9 or 10." },
         { 11, 7, 8, "STAND on soft 18 when the dealer shows 7 or 8." },
         { 11, 7, 5, "You should DOUBLE soft 18" },
         { 11, 6, 2, "In a single deck game, you should DOUBLE soft 17" },
         { 11, 6, 9, "HIT soft 17 when the dealer shows 7,8,9,10,A." },
         { 11, 6, 4, "You should DOUBLE soft 17" },
         { 11, 4, 3, "HIT soft 15 and 16 when the dealer shows a 2 or 3." },
         { 11, 4, 8, "when the dealer shows 7,8,9,10,A." },
         { 11, 4, 5, "DOUBLE soft 15 and 16" },
         { 11, 2, 4, "In a single deck game, you should DOUBLE soft 13 and 14" },
         { 11, 2, 3, "In a single deck game, you should HIT soft 13 and 14" },
         { 11, 2, 9, "HIT soft 13 and 14 when the dealer shows 7,8,9,10,A" },
         { 11, 2, 5, "DOUBLE soft 13 and 14 when the dealer shows 5,6" } } );

      // Tens split, and the first hand draws an ace: a soft 21, which stands.
      bj.shoe.shuffle();
      // Player 10 and 10, hole 7, upcard 6; after the split the first hand draws the ace, the
      // second the 9, and the dealer the last 10.
      Table.deal( bj, 10, 7, 10, 6, 11, 9, 10 );
      Table.press( bj, bj.splitButton );
      // Tens should stand, so the tutor warns on the split, and the split still goes ahead.
      assertEquals( "Always STAND with pair of 10.", Table.advice( bj ));
      Table.press( bj, bj.adviseButton );
      // The advice for the first hand's soft 21 is the soft 19 or 20 text.
      assertEquals( "Always stand when you have soft 19 or 20.", Table.advice( bj ));
      Table.press( bj, bj.standButton );
      // Standing matches the advice, so no warning is shown, and play moves to the second hand, 10
      // and 9.
      assertEquals( "", Table.advice( bj ));
      assertEquals( 19, Table.hand( bj, 1 ).handValue() );
      Table.press( bj, bj.standButton );
      // The dealer's 7 and 6 make 13, which draws the 10 and busts at 23.
      assertEquals( "Dealer busted, you WIN!", Table.message( Table.hand( bj, 0 )));
   }

   @Test
   void pairsInOneDeckWithDoubleAfterSplit() throws Exception
   {
      check( Table.table( "decks=One", "das=Yes" ), new Object[][] {
         { 11, 11, 6, "Always SPLIT Ace pairs" },
         { 10, 10, 6, "Always STAND with pair of 10." },
         { 9, 9, 7, "STAND with a pair of 9s when the dealer shows a 7." },
         { 9, 9, 10, "STAND with a pair of 9s when the dealer shows a 10 or Ace." },
         { 9, 9, 5, "SPLIT a pair of 9s" },
         { 7, 7, 6, "If double is allowed after splitting, you should SPLIT a pair of 7s" },
         { 7, 7, 8, "you should SPLIT a pair of 7s when the dealer shows an 8." },
         { 7, 7, 10, "with late surrender, you should SURRENDER a pair of 7s" },
         { 6, 6, 5, "you should SPLIT a pair of 6s when the dealer shows 2,3,4,5,6." },
         { 6, 6, 7, "SPLIT a pair of 6s when the dealer shows a 7." },
         { 5, 5, 9, "DOUBLE a total of 10" },
         { 4, 4, 5, "SPLIT a pair of 4s when the dealer shows 5 or 6." },
         { 4, 4, 4, "SPLIT a pair of 4s when the dealer shows a 4." },
         { 4, 4, 8, "In a single deck game, you should HIT 8" },
         { 3, 3, 7, "SPLIT a pair of 3s when the dealer shows 2,3,4,5,6,7." },
         { 3, 3, 9, "HIT a pair of 3s when the dealer shows 8,9,10,A" },
         { 2, 2, 7, "SPLIT a pair of 2s when the dealer shows 2,3,4,5,6,7." },
         { 2, 2, 9, "Hit a pair of 2s when the dealer shows 8,9,10,A." } } );
   }

   @Test
   void pairsInAShoeWithoutDoubleAfterSplit() throws Exception
   {
      // The default shoe without surrender, so a pair of 7s against a 10 gets hit advice instead
      // of surrender.
      check( Table.table( "surrender=Not Available" ), new Object[][] {
         { 7, 7, 10, "HIT a pair of 7s when the dealer shows 8,9,10,A" },
         { 7, 7, 4, "SPLIT a pair of 7s when the dealer shows 2,3,4,5,6,7." },
         { 6, 6, 2, "In a multiple deck game, you should HIT a pair of 6s" },
         { 6, 6, 8, "HIT a pair of 6s when the dealer shows 7,9,10,A." },
         { 6, 6, 4, "SPLIT a pair of 6s when the dealer shows 3,4,5,6." },
         { 4, 4, 5, "In a multiple deck game, you should always HIT 8." },
         { 3, 3, 3, "HIT a pair of 3s when the dealer shows 2,3." },
         { 3, 3, 5, "SPLIT a pair of 3s when the dealer shows 4,5,6,7" },
         { 2, 2, 2, "HIT when you have a pair of 2s and the dealer shows a 2." },
         { 2, 2, 3, "In a multiple deck game, you should HIT when you have a pair of 2s" },
         { 2, 2, 5, "SPLIT a pair of 2s when the dealer shows 4,5,6,7." } } );
   }
}
