/*
 * Asks a yes or no insurance question in a modal dialog and reports the answer to an
 * InsuranceListener. Clicking Yes or pressing Q accepts; clicking No or pressing Enter or D
 * declines. Focus is passed to the No button. Each path hides the dialog before it calls the
 * listener.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

public class InsuranceDialog extends Dialog
{
   private Button yesButton;
   private Button noButton;
   private InsuranceListener listener;
   
   private static final boolean debug = false;
   
   public InsuranceDialog( Frame    frame,
                           String   title,
                           String   message,
                           InsuranceListener listener 

                         )
   {
      // The true argument makes the dialog modal.
      super( frame, title, true );
      
      
      this.listener = listener;
      
      setBackground( Color.lightGray );
      setLayout( new BorderLayout( 15,15 ) );
           
      Label theLabel = new Label( message, Label.CENTER );
      add( "North", theLabel );
      
      yesButton = new Button( "Yes" );
      noButton  = new Button( "No" );
      
      Panel panel = new Panel();
      panel.add( yesButton );
      panel.add( noButton );
      add( "South", panel );
      
      // Sizes the dialog to fit the label and the two buttons.
      pack();
      
   }
   
   public void show()
   {
      // Asks for focus before showing; gotFocus then hands that focus to the No button.
      this.requestFocus();
      super.show();
   }
   
/*****************************************************************/
/* 									                             */
/* handleEvent                                                   */
/*                                                               */
/* Case                                                          */
/*                                                               */
/*   The user clicks a button or presses the ENTER, D or Q key.  */
/*                                                               */
/* Action                                                        */
/*                                                               */
/*   Processes the input and calls the appropriate               */
/*   Listener() method.                                          */
/*                                                               */
/*****************************************************************/

   public boolean handleEvent( Event evt )
   {       
      
      if( debug ) System.out.println( "InsuranceDialog event:  " + evt );
      
      if( evt.id == Event.ACTION_EVENT )
      {
         
         // The buttons report as action events; an action from any other source returns false so
         // it keeps propagating.
         if( evt.target == yesButton )
         {
            // Hides first, so the modal dialog is closed before the listener reacts.
            hide();
            listener.YesInsurance();            
            return true;
         }
         
         if( evt.target == noButton ) 
         {
            hide();
            listener.NoInsurance();
            return true;
         } 
         else return false;

      }
      
      else   
      if( evt.id == Event.KEY_PRESS ) 
      {
         // 13 and 10 are carriage return and line feed, so Enter declines just as D does.
         if( evt.key == 13 ||
             evt.key == 10 ||
             evt.key == 'D' || evt.key == 'd' )
         {
            hide();
            listener.NoInsurance();
            return true;  
         }
         
         else if( evt.key == 'Q' || evt.key == 'q' )
         {  hide();
            listener.YesInsurance();
            return true;
         }
      }
      
      // Other keys and other event types are left unhandled.
      return false;
   }
   
   /**
    * Whenever the dialog gains focus, it passes focus to No, the declining choice.
    */
   public boolean gotFocus( Event evt, Object obj )
   {
      noButton.requestFocus();
      return true;
   }
}
