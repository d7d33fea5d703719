/*
 * Fills in the setup dialog the way a player would and checks the rules and bank it hands to the
 * game. choose selects a labelled box in one of the dialog's checkbox groups, and press sends an
 * action event as if a button were clicked. Done or Enter only goes through with a numeric
 * bankroll, and then the bet dialog opens; quit and Escape end the program, which shows up as
 * Table.Exit.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.TextField;
import org.junit.jupiter.api.Test;

/** The Setup dialog, as the player fills it in. */
class SetupTest
{
   /** Selects the box of the given label in one of the dialog's groups. */
   static void choose( Container dialog, String group, String label ) throws Exception
   {
      CheckboxGroup g = (CheckboxGroup) Table.field( dialog, group );
      // Looks one level into each panel of the dialog for boxes of that group.
      for( Component c : dialog.getComponents() )
         if( c instanceof Container )
            for( Component box : ((Container) c).getComponents() )
               if( box instanceof Checkbox && ((Checkbox) box).getCheckboxGroup() == g
                   && ((Checkbox) box).getLabel().equals( label ))
                  g.setSelectedCheckbox( (Checkbox) box );
   }

   static void press( SetupDialog setup, String button ) throws Exception
   {
      setup.handleEvent( new Event( Table.field( setup, button ), Event.ACTION_EVENT, null ));
   }

   @Test
   void doneHandsEveryRuleAndTheBankToTheGame() throws Exception
   {
      BJTutor bj = Table.start();
      SetupDialog setup = bj.setupDialog;
      ((TextField) Table.field( setup, "nameField" )).setText( "" );
      choose( setup, "decksGroup", "One" );
      choose( setup, "doubleRuleGroup", "Double on 10,11 only" );
      choose( setup, "doubleAfterSplitGroup", "Yes" );
      choose( setup, "dealerRuleGroup", "Hits soft 17" );
      choose( setup, "splitLimitGroup", "3 hands" );
      choose( setup, "reSplitGroup", "No" );
      choose( setup, "surrenderGroup", "Early" );
      choose( setup, "tutorGroup", "Off" );
      // A bankroll that is not a number keeps the dialog up.
      ((TextField) Table.field( setup, "bankrollField" )).setText( "" );
      // A blank bankroll is not a number, so Done leaves the dialog up.
      press( setup, "doneButton" );
      assertTrue( setup.isShowing() );
      ((TextField) Table.field( setup, "bankrollField" )).setText( "350" );
      press( setup, "doneButton" );

      assertFalse( setup.isShowing() );
      assertEquals( 1, bj.shoe.deckCount );
      // The penetration of 85 comes from the setup itself; no penetration choice is set in this
      // dialog.
      assertEquals( 85, Table.field( bj, "penetration" ));
      assertEquals( false, Table.field( bj, "doubleAnyTwo" ));
      assertEquals( true, Table.field( bj, "doubleAfterSplit" ));
      assertEquals( true, Table.field( bj, "dealerHitsSoft17" ));
      assertEquals( 3, Table.field( bj, "maxHands" ));
      assertEquals( false, Table.field( bj, "resplitAces" ));
      // Early surrender comes through as rule 2; the defaults in the next test give 1.
      assertEquals( 2, Table.field( bj, "surrenderRule" ));
      assertEquals( false, Table.field( bj, "adviceEnabled" ));
      assertEquals( 350.0, Table.field( bj, "bank" ));
      assertEquals( "Player", Table.field( bj, "playerName" ));
      assertTrue( bj.betDialog.isShowing() );
   }

   @Test
   void enterIsDoneWithTheDefaultsAndQuitOrEscapeEndsTheProgram() throws Exception
   {
      BJTutor bj = Table.start();
      TextField bankroll = (TextField) Table.field( bj.setupDialog, "bankrollField" );
      bankroll.setText( "x" );
      // Enter with a bankroll of "x" is refused like Done, and the dialog stays up.
      Table.key( bj.setupDialog, '\n' );
      assertTrue( bj.setupDialog.isShowing() );
      bankroll.setText( "200" );
      Table.key( bj.setupDialog, '\n' );
      // Defaults: 8 decks, doubling on any two cards, 0 for the hand limit, surrender rule 1 and
      // advice on.
      assertEquals( 8, bj.shoe.deckCount );
      assertEquals( true, Table.field( bj, "doubleAnyTwo" ));
      assertEquals( 0, Table.field( bj, "maxHands" ));
      assertEquals( 1, Table.field( bj, "surrenderRule" ));
      assertEquals( true, Table.field( bj, "adviceEnabled" ));
      assertEquals( "Player", Table.field( bj, "playerName" ));
      assertTrue( bj.betDialog.isShowing() );

      // A second game, so the quit below does not touch the first one's dialog.
      SetupDialog setup = Table.start().setupDialog;
      assertThrows( Table.Exit.class, () -> press( setup, "quitButton" ));
      assertFalse( setup.isShowing() );
      assertThrows( Table.Exit.class, () -> Table.key( setup, Event.ESCAPE ));
   }
}
