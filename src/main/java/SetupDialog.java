/*
 * Collects game settings in a non-modal dialog. It has a name field, radio groups for decks,
 * doubling, doubling after a split, the dealer's 17 rule, the split limit, ace re-splitting,
 * surrender and tutor, plus a penetration slider and a bankroll field. Labels sit in column 0 and
 * controls in column 1, one row each from 0 to 10, with Done and Quit spanning both columns at row
 * 11. Done or Enter parses the bankroll, hides the dialog and passes each selection to
 * SetupListener.getSetup as the chosen checkbox's label text; Quit or Escape hides it and calls
 * quit. Each group starts with one box selected.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;

public class SetupDialog extends Dialog
{  
   /**
    * Done and Enter both submit; Quit and Escape both cancel.
    */
   private Button doneButton = new Button( "Done" );
   private Button quitButton = new Button( "Quit" );
   private TextField extraField;

   /**
    * Receives either getSetup or quit, each after the dialog is hidden.
    */
   private SetupListener listener;   
    
   private static final boolean debug = false;
   
   /**
    * The row labels for penetration, doubling after a split and the bankroll are built inline
    * rather than kept as fields.
    */
   private Label nameLabel;
   private Label decksLabel;
   private Label doubleRuleLabel;
   private Label dealerRuleLabel;
   private Label splitLimitLabel;
   private Label reSplitLabel;
   private Label surrenderLabel;
   private Label tutorLabel;
   
   /**
    * The name is passed as typed, including an empty string.
    */
   private TextField nameField;
   private TextField bankrollField;
   
   /**
    * One group per rule. The listener receives the selected box's label, so that text is the value
    * it sees, e.g. "Eight" or "Hits soft 17".
    */
   private CheckboxGroup decksGroup;
   private CheckboxGroup doubleRuleGroup;
   private CheckboxGroup doubleAfterSplitGroup;
   private CheckboxGroup dealerRuleGroup;
   private CheckboxGroup splitLimitGroup;
   private CheckboxGroup reSplitGroup;
   private CheckboxGroup surrenderGroup;
   private CheckboxGroup tutorGroup;
   
   private PenetrationSlider penetrationSlider;
   
   public SetupDialog( Frame parent, SetupListener listener )
   {
      
      // false makes the dialog modeless, so show returns at once and results arrive only through
      // the listener.
      super( parent, "Setup", false );
      
      this.listener = listener;
      
      setBackground( Color.lightGray );
      // Every child is placed through LayoutUtil.placeItem, which requires this GridBagLayout.
      setLayout( new GridBagLayout() );
           
      nameLabel = new Label( "Enter your name:" );
      LayoutUtil.placeItem( this, nameLabel, 0, 0, GridBagConstraints.CENTER, 1, 1 );
      // Default name "Player", in a 15-column field.
      nameField = new TextField( "Player", 15 );
      LayoutUtil.placeItem( this, nameField, 1, 0, GridBagConstraints.CENTER, 1, 1 );  
      
/****************************************************************************/
/*                                                                          */
/* Decks radiobuttons                                                       */
/*                                                                          */
/*                                                                          */
/****************************************************************************/
            
      decksLabel = new Label( "Number of Decks:" );
      LayoutUtil.placeItem( this, decksLabel, 0, 1, GridBagConstraints.CENTER, 1, 1 );

      decksGroup = new CheckboxGroup();
      // Each option row gets its own new Panel, so its boxes stay together in one grid cell.
      Panel p = new Panel();
      p.add( new Checkbox( "One", decksGroup, false ));
      p.add( new Checkbox( "Two", decksGroup, false ));
      p.add( new Checkbox( "Four", decksGroup, false ));
      p.add( new Checkbox( "Six", decksGroup, false ));
      // Eight decks is the default.
      p.add( new Checkbox( "Eight", decksGroup, true ));
      // Row 1, column 1, beside the decks label; each later rule takes the next row.
      LayoutUtil.placeItem( this, p, 1, 1, GridBagConstraints.CENTER, 1, 1 );

/****************************************************************************/
/*                                                                          */
/* Deck Penetration Slider                                                  */
/*                                                                          */
/*                                                                          */
/****************************************************************************/
            
      LayoutUtil.placeItem( this, new Label( "Deck Penetration:" ), 0, 2, GridBagConstraints.CENTER, 1, 1 );

      p = new Panel();
      // The slider's value is passed to getSetup as the penetration setting. The maximum counts
      // the visible amount of 10, so the value runs from 0 to 90.
      penetrationSlider = new PenetrationSlider( Scrollbar.HORIZONTAL, 85, 10, 0, 100 );
      p.add( penetrationSlider );
      LayoutUtil.placeItem( this, p, 1, 2, GridBagConstraints.CENTER, 1, 1 );
      

/****************************************************************************/
/*                                                                          */
/* Double rule radiobuttons                                                 */
/*                                                                          */
/*                                                                          */
/****************************************************************************/
            
      doubleRuleLabel = new Label( "Double Rule:" );
      LayoutUtil.placeItem( this, doubleRuleLabel, 0, 3, GridBagConstraints.CENTER, 1, 1 );

      doubleRuleGroup = new CheckboxGroup();
      p = new Panel();
      // Doubling on any two cards is the default.
      p.add( new Checkbox( "Double on any two cards", doubleRuleGroup, true ));
      p.add( new Checkbox( "Double on 10,11 only", doubleRuleGroup, false ));
      LayoutUtil.placeItem( this, p, 1, 3, GridBagConstraints.CENTER, 1, 1 );
      
/****************************************************************************/
/*                                                                          */
/* Double After Split radiobuttons                                          */
/*                                                                          */
/*                                                                          */
/****************************************************************************/      
      
      LayoutUtil.placeItem( this, new Label( "Double After Split?" ), 0, 4, GridBagConstraints.CENTER, 1, 1 );    
      
      doubleAfterSplitGroup = new CheckboxGroup();
      p = new Panel();
      // Defaults to no doubling after a split.
      p.add( new Checkbox( "No", doubleAfterSplitGroup, true ));
      p.add( new Checkbox( "Yes", doubleAfterSplitGroup, false ));
      LayoutUtil.placeItem( this, p, 1, 4, GridBagConstraints.CENTER, 1, 1 );   

/****************************************************************************/
/*                                                                          */
/* Dealer rule radiobuttons                                                 */
/*                                                                          */
/*                                                                          */
/****************************************************************************/
            
      dealerRuleLabel = new Label( "Dealer Rule:" );
      LayoutUtil.placeItem( this, dealerRuleLabel, 0, 5, GridBagConstraints.CENTER, 1, 1 );

      dealerRuleGroup = new CheckboxGroup();
      p = new Panel();
      // By default the dealer stands on every 17.
      p.add( new Checkbox( "Stands on all 17s", dealerRuleGroup, true ));
      p.add( new Checkbox( "Hits soft 17", dealerRuleGroup, false ));
      LayoutUtil.placeItem( this, p, 1, 5, GridBagConstraints.CENTER, 1, 1 );

/****************************************************************************/
/*                                                                          */
/* Split Limit radiobuttons                                                 */
/*                                                                          */
/*                                                                          */
/****************************************************************************/
            
      splitLimitLabel = new Label( "Split Limit:" );
      // Row 6. The listener gets "Unlimited" or one of "2 hands" to "4 hands" as the split limit.
      LayoutUtil.placeItem( this, splitLimitLabel, 0, 6, GridBagConstraints.CENTER, 1, 1 );

      splitLimitGroup = new CheckboxGroup();
      p = new Panel();
      // Unlimited splits is the default.
      p.add( new Checkbox( "Unlimited", splitLimitGroup, true ));
      p.add( new Checkbox( "2 hands", splitLimitGroup, false ));
      p.add( new Checkbox( "3 hands", splitLimitGroup, false ));
      p.add( new Checkbox( "4 hands", splitLimitGroup, false ));
      LayoutUtil.placeItem( this, p, 1, 6, GridBagConstraints.CENTER, 1, 1 );

/****************************************************************************/
/*                                                                          */
/* Re-split radiobuttons                                                    */
/*                                                                          */
/*                                                                          */
/****************************************************************************/            

      reSplitLabel = new Label( "Re-split Aces?" );
      LayoutUtil.placeItem( this, reSplitLabel, 0, 7, GridBagConstraints.CENTER, 1, 1 );   

      reSplitGroup = new CheckboxGroup();
      p = new Panel();
      p.add( new Checkbox( "No", reSplitGroup, false ));
      // Re-splitting aces defaults to Yes.
      p.add( new Checkbox( "Yes", reSplitGroup, true ));
      LayoutUtil.placeItem( this, p, 1, 7, GridBagConstraints.CENTER, 1, 1 );

/****************************************************************************/
/*                                                                          */
/* Surrender radiobuttons                                                   */
/*                                                                          */
/*                                                                          */
/****************************************************************************/
            
      surrenderLabel = new Label( "Surrender Rule:" );
      LayoutUtil.placeItem( this, surrenderLabel, 0, 8, GridBagConstraints.CENTER, 1, 1 );

      surrenderGroup = new CheckboxGroup();
      p = new Panel();
      p.add( new Checkbox( "Not Available", surrenderGroup, false ));
      // Late surrender is the default.
      p.add( new Checkbox( "Late", surrenderGroup, true ));
      p.add( new Checkbox( "Early", surrenderGroup, false ));
      LayoutUtil.placeItem( this, p, 1, 8, GridBagConstraints.CENTER, 1, 1 );
      
/****************************************************************************/
/*                                                                          */
/* Tutor radiobuttons                                                       */
/*                                                                          */
/*                                                                          */
/****************************************************************************/            

      tutorLabel = new Label( "Tutor" );
      LayoutUtil.placeItem( this, tutorLabel, 0, 9, GridBagConstraints.CENTER, 1, 1 );     
     
      tutorGroup = new CheckboxGroup();
      p = new Panel();
      // The tutor starts On.
      p.add( new Checkbox( "On", tutorGroup, true ));
      p.add( new Checkbox( "Off", tutorGroup, false ));
      LayoutUtil.placeItem( this, p, 1, 9, GridBagConstraints.CENTER, 1, 1 );  
      
/****************************************************************************/
/*                                                                          */
/* Player's bankroll                                                        */
/*                                                                          */
/*                                                                          */
/****************************************************************************/

      LayoutUtil.placeItem( this, new Label( "Player's Bankroll" ), 0, 10, 
                    GridBagConstraints.CENTER, 1, 1 );
      // The text is parsed only when Done or Enter is used. Non-numeric text, such as "", keeps
      // the dialog up at that point.
      bankrollField = new TextField( "200", 5 );
      LayoutUtil.placeItem( this, bankrollField, 1, 10, 
                 GridBagConstraints.CENTER, 1, 1 );        

/****************************************************************************/
/*                                                                          */
/* Done button                                                              */
/*                                                                          */
/*                                                                          */
/****************************************************************************/

      p = new Panel();
      // Both buttons share one panel, centred across the two columns of row 11.
      p.add( doneButton );
      p.add( quitButton );
      LayoutUtil.placeItem( this, p, 0, 11, GridBagConstraints.CENTER, 2, 1 );
      
      // Sizes the dialog to its laid-out contents.
      pack();

   }

/*****************************************************************************/

   private String findBox( CheckboxGroup box )
   {
      // Returns the label of the group's selected box, e.g. "Six" when that deck count is checked.
      Checkbox selectedBox = box.getCurrent();
      return selectedBox.getLabel(); 
   }
   

/*****************************************************************************/
/*                                                                           */
/*                                                                           */
/*****************************************************************************/   
   
   public void show()
   {
      // Raises the window and asks for focus on the name field before it is shown.
      this.toFront();
      nameField.requestFocus();
      // Since the dialog is modeless, show returns at once.
      super.show();
   }
   
/*****************************************************************/
/* 									                             */
/* handleEvent                                                   */
/*                                                               */
/* Case                                                          */
/*                                                               */
/*   The user clicks a button or presses the ENTER or ESCAPE     */
/*   key.                                                        */
/*                                                               */
/* Action                                                        */
/*                                                               */
/*   Processes the input and calls the appropriate               */
/*   Listener() method.                                          */
/*                                                               */
/*****************************************************************/

   public boolean handleEvent( Event evt )
   {       
      if( debug ) System.out.println( "SetupDialog event:  " + evt );
      // Set only by a successful parse of bankrollField while submitting.
      double bankroll;
      
      // Events that are neither actions nor key presses return false, to be handled elsewhere.
      if( evt.id == Event.ACTION_EVENT )
      {
         
         // The Done and Enter branches run the same parse, hide and getSetup steps, so a change to
         // one needs the same change in the other.
         if( evt.target == doneButton )
         {
            // A bankroll that is not a number leaves the dialog up, to be corrected.
            try { bankroll = Double.valueOf( bankrollField.getText()).doubleValue(); }
            catch( NumberFormatException e ) { return true; }
            // Hiding comes only after a successful parse, so a bad bankroll never reaches the
            // listener. Example: "150" gives 150.0 and "1e3" gives 1000.0.
            hide();
            // The arguments follow the order getSetup declares: name, decks, penetration as the
            // slider's integer, double rule, double after split, dealer rule, split limit,
            // re-split, surrender, tutor, bankroll.
            listener.getSetup( nameField.getText(),
                               decksGroup.getCurrent().getLabel(),
                               penetrationSlider.value(),
                               doubleRuleGroup.getCurrent().getLabel(),
                               doubleAfterSplitGroup.getCurrent().getLabel(),
                               dealerRuleGroup.getCurrent().getLabel(),
                               splitLimitGroup.getCurrent().getLabel(),
                               reSplitGroup.getCurrent().getLabel(),
                               surrenderGroup.getCurrent().getLabel(),
                               tutorGroup.getCurrent().getLabel(),
                               bankroll
                             );
            return true;
         }
         
         else if( evt.target == quitButton ) 
         {
            // Quit ignores the bankroll text, so it works even when that field fails to parse.
            hide();
            listener.quit();
            return true;
         }

         else return false;

      }
      
      else   
      if( evt.id == Event.KEY_PRESS ) 
      {
         // 13 and 10 are carriage return and line feed, so either form of Enter submits.
         if( evt.key == 13 || evt.key == 10 )
         {
            // A failed parse still returns true, consuming the key while the dialog stays open.
            try { bankroll = Double.valueOf( bankrollField.getText()).doubleValue(); }
            catch( NumberFormatException e ) { return true; }
            // As with Done, the dialog is hidden only after the bankroll parses.
            hide();
            // The same call as in the Done branch, with the same argument order.
            listener.getSetup( nameField.getText(),
                               decksGroup.getCurrent().getLabel(),
                               penetrationSlider.value(),
                               doubleRuleGroup.getCurrent().getLabel(),
                               doubleAfterSplitGroup.getCurrent().getLabel(),
                               dealerRuleGroup.getCurrent().getLabel(),
                               splitLimitGroup.getCurrent().getLabel(),
                               reSplitGroup.getCurrent().getLabel(),
                               surrenderGroup.getCurrent().getLabel(),
                               tutorGroup.getCurrent().getLabel(),
                               bankroll
                             );
 
            return true;
         } 
         
         // Escape cancels the same way Quit does, without parsing the bankroll.
         if( evt.key == Event.ESCAPE )
         {
            hide();
            listener.quit();
            return true;
         }

         else return false;
      }
      else return false;
   }
   
   /**
    * When the dialog gains focus, it passes focus to the Done button.
    */
   public boolean gotFocus( Event evt, Object obj )
   {
      doneButton.requestFocus();
      return true;
   }
}
