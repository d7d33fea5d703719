/*
 * Builds hands straight from the cards of a started game's shoe and checks the Hand rules one at a
 * time: ace values and softness, pairs and splits, blackjacks, outcomes and the dealer's draw.
 * card picks a card by value through Table.slot, and hand adds cards to a new player hand, so no
 * round is dealt. The dealer test uses its own stacked shoe, queuing the slots it is to draw next.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A hand's value, soft totals, pairs, blackjacks, outcome and the dealer's draw. */
class HandTest
{
   /**
    * Shared by every test; each test builds its own hands from this game's shoe.
    */
   static BJTutor bj;

   @BeforeAll
   static void start() throws Exception
   {
      bj = Table.start();
   }

   /** The club of the given value (11 for the ace) from the loaded shoe. */
   static Card card( int value )
   {
      return bj.shoe.cards[ Table.slot( value ) ];
   }

   static Hand hand( Card... cards )
   {
      Hand hand = new Hand( bj.shoe, "Tester", true, bj );
      for( Card c : cards )
         hand.addCard( c );
      return hand;
   }

   @Test
   void acesDropFromElevenToOneAtATimeAndAHandIsSoftWhileOneStillCountsEleven()
   {
      // Aces 11 + 11 + 9 is 31; one ace drops to 1 for 21, and the other still counts 11, so the
      // hand is soft.
      Hand twoAcesAndNine = hand( card( 11 ), card( 11 ), card( 9 ));
      assertEquals( 21, twoAcesAndNine.handValue() );
      assertTrue( twoAcesAndNine.isSoft() );
      assertTrue( hand( card( 11 ), card( 6 )).isSoft() );
      // Ace, 6 and 10 make 27; the ace drops to 1 for 17, and with no ace left at 11 the hand is
      // hard.
      Hand hardSeventeen = hand( card( 11 ), card( 6 ), card( 10 ));
      assertEquals( 17, hardSeventeen.handValue() );
      assertFalse( hardSeventeen.isSoft() );
      assertFalse( hand( card( 10 ), card( 6 )).isSoft() );
   }

   @Test
   void pairsGoByValueAndAcesSplitOnlyOnTheFirstSplitUnlessTheyReSplit()
   {
      Card king = bj.shoe.cards[ 11 ];
      // A pair is decided by value, so this card paired with a 10 counts.
      assertTrue( hand( king, card( 10 )).checkPair() );
      assertFalse( hand( card( 9 ), card( 10 )).checkPair() );
      assertFalse( hand( card( 5 ), card( 5 ), card( 5 )).checkPair() );
      // Non-ace pairs split whatever the flag, here with 4 as the count.
      assertTrue( hand( card( 8 ), card( 8 )).canSplit( false, 4 ));

      Hand aces = hand( card( 11 ), card( 11 ));
      assertTrue( aces.checkAcePair() );
      // With re-splitting off, aces split at a count of 1 but not 2; with it on, 3 still splits.
      assertTrue( aces.canSplit( false, 1 ));
      assertFalse( aces.canSplit( false, 2 ));
      assertTrue( aces.canSplit( true, 3 ));

      // split hands back the second ace and leaves one ace worth 11.
      assertSame( card( 11 ), aces.split() );
      assertEquals( 1, aces.numCards() );
      assertEquals( 11, aces.handValue() );
   }

   @Test
   void aBlackjackTakesTwoCardsAndTheDealersCountsTheHoleCard()
   {
      assertTrue( hand( card( 11 ), bj.shoe.cards[ 11 ] ).checkBJ() );
      assertFalse( hand( card( 11 ), card( 5 ), card( 5 )).checkBJ() );

      // A dealer hand: the back card, a 10 as upcard, and the ace stored as the hole card.
      Hand dealer = hand( bj.shoe.back, card( 10 ));
      dealer.storeCard( card( 11 ));
      // checkBJ does not count the stored hole card, while checkDealerBJ does; replaceFirst then
      // turns it over for 21.
      assertFalse( dealer.checkBJ() );
      assertTrue( dealer.checkDealerBJ() );
      dealer.replaceFirst();
      assertEquals( 21, dealer.handValue() );

      Hand aceUp = hand( bj.shoe.back, card( 11 ));
      aceUp.storeCard( card( 9 ));
      assertFalse( aceUp.checkDealerBJ() );
   }

   @Test
   void aBustLosesEvenWhenTheDealerBustsElseTheHigherTotalWins() throws Exception
   {
      // The dealer's 26 busts, yet the player's 25 still loses.
      Hand dealerBust = hand( card( 10 ), card( 6 ), card( 10 ));
      Hand bust = hand( card( 10 ), card( 5 ), card( 10 ));
      assertEquals( Hand.LOSE, bust.findOutcome( dealerBust ));
      assertEquals( "Busted, you lose", Table.message( bust ));
      assertEquals( Hand.WIN, hand( card( 10 ), card( 8 )).findOutcome( dealerBust ));

      Hand eighteen = hand( card( 10 ), card( 8 ));
      assertEquals( Hand.WIN, hand( card( 10 ), card( 9 )).findOutcome( eighteen ));
      assertEquals( Hand.PUSH, hand( card( 9 ), card( 9 )).findOutcome( eighteen ));
      assertEquals( Hand.LOSE, hand( card( 10 ), card( 7 )).findOutcome( eighteen ));
   }

   @Test
   void theDealerDrawsBelowSeventeenAndOnASoftSeventeenOnlyWhenItHitsThem()
   {
      // A stacked shoe, so that each draw comes from the slots queued on next.
      Table.StackedShoe shoe = new Table.StackedShoe( bj.shoe );
      shoe.setDecks( 8 );

      Hand soft = new Hand( shoe, "Dealer", false, bj );
      soft.addCard( card( 11 ));
      soft.addCard( card( 6 ));
      // Soft 17 (ace and 6) stands when the dealer does not hit soft 17, keeping two cards.
      soft.playDealer( false );
      assertEquals( 2, soft.numCards() );
      shoe.next.add( Table.slot( 4 ));
      // With the rule on, the dealer draws the queued 4: 11 + 6 + 4 is 21.
      soft.playDealer( true );
      assertEquals( 21, soft.handValue() );

      Hand hard = new Hand( shoe, "Dealer", false, bj );
      hard.addCard( card( 10 ));
      hard.addCard( card( 2 ));
      shoe.next.add( Table.slot( 2 ));
      shoe.next.add( Table.slot( 3 ));
      // 10 and 2 make 12, the 2 gives 14 and the 3 gives 17, where the dealer stops at four cards.
      hard.playDealer( true );
      assertEquals( 17, hard.handValue() );
      assertEquals( 4, hard.numCards() );
   }
}
