/*
 * Plays whole rounds on a table and checks cards, messages and the bank after each play.
 * Table.deal places the bet and hands out the listed values in order: the player's first card, the
 * dealer's hole card, the player's second card, the upcard, then each card drawn later. The
 * buttons and keys go through the frame as the player would use them, and the rules come from the
 * choices given to Table.table.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;
import org.junit.jupiter.api.Test;

/**
 * Rounds played on the table, with the cards stacked by value: deal, blackjack, insurance, hit,
 * stand, double, split, surrender and the shoe. Each bet is 10 from a bank of 200.
 */
class RoundTest
{
   @Test
   void aBetDealsTheDealersBackCardAndUpcardAndThePlayersTwoCards() throws Exception
   {
      BJTutor bj = Table.table();
      // Player 10 and 8 make 18; the dealer holds 9 face down and shows 6.
      Table.deal( bj, 10, 9, 8, 6 );

      // The dealer's first card is the shoe's back card, so the hand counts only the upcard 6.
      Vector<?> dealer = (Vector<?>) Table.field( bj.dealerHand, "cards" );
      assertSame( bj.shoe.back, dealer.elementAt( 0 ));
      assertEquals( 2, dealer.size() );
      assertEquals( 6, bj.dealerHand.handValue() );
      assertEquals( 2, Table.hand( bj, 0 ).numCards() );
      assertEquals( 18, Table.hand( bj, 0 ).handValue() );
      assertEquals( "Tester's bank = 190.0", Table.bank( bj ));
      assertSame( bj, ((ShoePanel) Table.field( bj, "tablePanel" )).getParent() );
      assertSame( bj, bj.adviseButton.getParent().getParent() );
      assertTrue( bj.isShowing() );
   }

   @Test
   void aBlackjackPaysThreeToTwoAndPushesAgainstTheDealersBlackjack() throws Exception
   {
      BJTutor bj = Table.table();
      Table.deal( bj, 11, 7, 10, 9 );
      assertEquals( "BlackJack!", Table.message( Table.hand( bj, 0 )));
      // 200 less the stake of 10, plus 25 back for a 3 to 2 win, makes 215.
      assertEquals( "Tester's bank = 215.0", Table.bank( bj ));
      // The round is over: the buttons wait for the next bet.
      Table.press( bj, bj.hitButton );
      assertEquals( 2, Table.hand( bj, 0 ).numCards() );

      Table.deal( bj, 11, 11, 10, 10 );
      assertEquals( "Push", Table.message( Table.hand( bj, 0 )));
      // Both blackjacks: the stake comes back and the bank stays at 215.
      assertEquals( "Tester's bank = 215.0", Table.bank( bj ));
   }

   @Test
   void insuranceWinsTheBetOnADealerBlackjackElseCostsHalfAndNoGoesOnWithoutIt()
      throws Exception
   {
      BJTutor bj = Table.table();
      // Dealer ace up over a 10, a blackjack; 'q' takes insurance for half the stake.
      Table.deal( bj, 10, 10, 8, 11 );
      Table.key( bj.insuranceDialog, 'q' );
      assertEquals( "You lose", Table.message( Table.hand( bj, 0 )));
      // The hand loses its 10, but the insurance of 5 pays 2 to 1, so 200 - 10 - 5 + 15 is 200
      // again.
      assertEquals( "Tester's bank = 200.0", Table.bank( bj ));

      Table.deal( bj, 10, 6, 8, 11 );
      // The dealer's 6 and ace are no blackjack: the insurance of 5 is lost, the bank is 185, and
      // play stays on the first hand.
      Table.key( bj.insuranceDialog, 'Q' );
      assertEquals( "Tester's bank = 185.0", Table.bank( bj ));
      assertEquals( 0, bj.currentHand );

      Table.deal( bj, 10, 6, 8, 11 );
      // Enter declines insurance: only the new stake leaves, 185 to 175.
      Table.key( bj.insuranceDialog, '\n' );
      assertEquals( "Tester's bank = 175.0", Table.bank( bj ));
      assertEquals( 0, bj.currentHand );
   }

   @Test
   void hitGivesACardAndAfterTheLastHandTheDealerPlaysOnlyForALiveHand() throws Exception
   {
      BJTutor bj = Table.table();
      // 8s split: the first hand draws 3 and hits 10 to 21, the second draws 6, hits 2 and 10.
      Table.deal( bj, 8, 10, 8, 7, 3, 10, 6, 2, 10 );
      Table.press( bj, bj.splitButton );
      Table.press( bj, bj.hitButton );
      assertEquals( "21!", Table.message( Table.hand( bj, 0 )));
      assertEquals( 14, Table.hand( bj, 1 ).handValue() );
      Table.key( bj, 'h' );
      assertEquals( "Hit!", Table.message( Table.hand( bj, 1 )));
      // '+' hits too: 14 + 2 is 16, and the 10 busts it at 26.
      Table.key( bj, '+' );
      assertEquals( "You WIN!", Table.message( Table.hand( bj, 0 )));
      assertEquals( "Busted, you lose", Table.message( Table.hand( bj, 1 )));
      // Two stakes of 10 leave 180; the 21 wins 20 back.
      assertEquals( "Tester's bank = 200.0", Table.bank( bj ));

      // Both hands bust: the dealer turns the hole card over and draws nothing on 16.
      Table.deal( bj, 8, 10, 8, 6, 6, 10, 7, 10 );
      Table.press( bj, bj.splitButton );
      Table.key( bj, 'H' );
      assertEquals( "Ouch!", Table.message( Table.hand( bj, 0 )));
      Table.key( bj, 'H' );
      // Both hands are bust, so the dealer turns the hole card without drawing.
      assertEquals( 2, bj.dealerHand.numCards() );
      assertEquals( 16, bj.dealerHand.handValue() );
      assertEquals( "Tester's bank = 180.0", Table.bank( bj ));
   }

   @Test
   void standMovesToTheNextHandThenTheDealerDrawsAndEachHandSettles() throws Exception
   {
      BJTutor bj = Table.table();
      // 10s split to 18 and 17: the dealer draws 2 to 16 and beats 17.
      Table.deal( bj, 10, 10, 10, 6, 8, 7, 2 );
      Table.press( bj, bj.splitButton );
      Table.press( bj, bj.standButton );
      assertEquals( "STAND", Table.message( Table.hand( bj, 0 )));
      assertEquals( 17, Table.hand( bj, 1 ).handValue() );
      // 's' stands on the last hand, which lets the dealer play and settle the round.
      Table.key( bj, 's' );
      assertEquals( 18, bj.dealerHand.handValue() );
      assertEquals( "Push", Table.message( Table.hand( bj, 0 )));
      assertEquals( "You lose", Table.message( Table.hand( bj, 1 )));
      assertEquals( "Tester's bank = 190.0", Table.bank( bj ));

      // The dealer stands on 17 at once, so 18 wins and 17 pushes.
      Table.deal( bj, 10, 10, 10, 7, 8, 7 );
      Table.press( bj, bj.splitButton );
      // 'S' and Enter both stand.
      Table.key( bj, 'S' );
      Table.key( bj, '\r' );
      assertEquals( "You WIN!", Table.message( Table.hand( bj, 0 )));
      assertEquals( "Push", Table.message( Table.hand( bj, 1 )));
      assertEquals( "Tester's bank = 200.0", Table.bank( bj ));
   }

   @Test
   void doubleTakesOneCardOnTwoCardsAtTwiceTheStake() throws Exception
   {
      BJTutor bj = Table.table();
      // 9 is hit to 11 by the 2, so it has three cards when double is pressed.
      Table.deal( bj, 5, 10, 4, 7, 2 );
      Table.press( bj, bj.hitButton );
      Table.press( bj, bj.doubleButton );
      assertEquals( "Can only double with 2 cards", Table.message( Table.hand( bj, 0 )));

      Table.deal( bj, 8, 10, 8, 7, 3 );
      Table.press( bj, bj.splitButton );
      Table.key( bj, 'd' );
      assertEquals( "Can't double after splitting", Table.message( Table.hand( bj, 0 )));

      // 9 doubles to 19 with the 10 against the dealer's 17, at a stake of 20.
      Table.deal( bj, 5, 10, 4, 7, 10 );
      Table.key( bj, 'D' );
      assertEquals( 20.0, Table.hand( bj, 0 ).getBet() );
      assertEquals( 3, Table.hand( bj, 0 ).numCards() );
      assertEquals( "You WIN!", Table.message( Table.hand( bj, 0 )));
      assertEquals( "Tester's bank = 190.0", Table.bank( bj ));

      bj = Table.table( "double=Double on 10,11 only", "das=Yes" );
      // 5 and 4 make 9, which this rule does not allow to double.
      Table.deal( bj, 5, 10, 4, 7 );
      Table.press( bj, bj.doubleButton );
      assertEquals( "Can only double on 10 or 11", Table.message( Table.hand( bj, 0 )));

      Table.deal( bj, 8, 10, 8, 7, 3, 10 );
      Table.press( bj, bj.splitButton );
      // With doubling after a split allowed, 8 and 3 make 11 and double with the 10, and play
      // moves to the second hand.
      Table.press( bj, bj.doubleButton );
      assertEquals( "Double!", Table.message( Table.hand( bj, 0 )));
      assertEquals( 20.0, Table.hand( bj, 0 ).getBet() );
      assertEquals( 1, bj.currentHand );
   }

   @Test
   void splitMakesHandsOfTheStakeUpToTheLimitAndSplitAcesSettleAtOnce() throws Exception
   {
      BJTutor bj = Table.table( "split=2 hands", "resplit=No" );
      // 8s against a 7 with a 10 in the hole; the 8 drawn next goes to the first split hand.
      Table.deal( bj, 8, 10, 8, 7, 8 );
      Table.key( bj, 'p' );
      assertEquals( 2, bj.hands.size() );
      assertEquals( 10.0, Table.hand( bj, 1 ).getBet() );
      // Each split hand carries the stake, so two stakes of 10 leave 180.
      assertEquals( "Tester's bank = 180.0", Table.bank( bj ));
      Table.key( bj, 'P' );
      assertEquals( "Already reached 2 hands.", Table.message( Table.hand( bj, 0 )));

      // Aces: each hand gets one card and the round settles; 12 loses, 19 wins against 17.
      Table.deal( bj, 11, 10, 11, 7, 11, 8 );
      Table.press( bj, bj.splitButton );
      assertEquals( 2, bj.hands.size() );
      assertEquals( 17, bj.dealerHand.handValue() );
      assertEquals( "You lose", Table.message( Table.hand( bj, 0 )));
      assertEquals( "You WIN!", Table.message( Table.hand( bj, 1 )));

      // Where aces re-split, the ace drawn to the first hand splits again.
      bj = Table.table();
      // The first hand's drawn ace splits again, and the 9, 8 and 7 that follow make 20, 19 and 18
      // against 17.
      Table.deal( bj, 11, 10, 11, 7, 11, 9, 8, 7 );
      Table.press( bj, bj.splitButton );
      assertEquals( 3, bj.hands.size() );
      // Three stakes leave 170, and three wins each return 20, so the bank ends at 230.
      assertEquals( "Tester's bank = 230.0", Table.bank( bj ));
   }

   @Test
   void surrenderGivesHalfBackWithTheFirstTwoCardsAsTheRuleAllows() throws Exception
   {
      BJTutor bj = Table.table( "surrender=Not Available" );
      Table.deal( bj, 10, 7, 6, 10 );
      Table.press( bj, bj.surrenderButton );
      assertEquals( "Surrender not available", Table.message( Table.hand( bj, 0 )));

      bj = Table.table();
      // 10 and 4 make 14; the hit draws 2, and the third card bars surrender.
      Table.deal( bj, 10, 7, 4, 10, 2 );
      Table.press( bj, bj.hitButton );
      Table.key( bj, 'r' );
      assertEquals( "Surrender with initial two cards only", Table.message( Table.hand( bj, 0 )));

      // Hole ace under a 10: with late surrender, the dealer's blackjack blocks it and the stake
      // is lost.
      Table.deal( bj, 10, 11, 6, 10 );
      Table.key( bj, 'R' );
      assertEquals( "Dealer BlackJack - Cant surrender", Table.message( Table.hand( bj, 0 )));
      assertEquals( "Tester's bank = 180.0", Table.bank( bj ));

      Table.deal( bj, 10, 7, 6, 10 );
      Table.press( bj, bj.surrenderButton );
      assertEquals( "Surrendered", Table.message( Table.hand( bj, 0 )));
      // The stake of 10 leaves 180 at 170, and surrender gives 5 back.
      assertEquals( "Tester's bank = 175.0", Table.bank( bj ));

      bj = Table.table( "surrender=Early" );
      Table.deal( bj, 10, 11, 6, 10 );
      Table.press( bj, bj.surrenderButton );
      // Early surrender gives half back even against the blackjack: 200 - 10 + 5 is 195.
      assertEquals( "Tester's bank = 195.0", Table.bank( bj ));
   }

   @Test
   void theShoeBarShowsWhatIsLeftAndTheShoeReshufflesOnceThePenetrationIsReached()
      throws Exception
   {
      // One deck of 52 cards, reshuffled once 15 percent of it has been dealt.
      BJTutor bj = Table.table( "decks=One", "penetration=15" );
      ProgressBar bar = (ProgressBar) Table.field( Table.field( bj, "tablePanel" ), "shoeBar" );
      Table.deal( bj, 10, 10, 8, 7 );
      Table.press( bj, bj.standButton );
      // 4 of 52 cards dealt is 7 percent.
      assertEquals( 93, Table.field( bar, "value" ));

      // Eight cards dealt is over 15 percent, so the shoe reshuffles: penetration returns to 0 and
      // the bar to full.
      Table.deal( bj, 10, 10, 8, 7 );
      Table.press( bj, bj.standButton );
      assertEquals( 0, bj.shoe.getPenetration() );
      assertEquals( 100, Table.field( bar, "value" ));
   }
}
