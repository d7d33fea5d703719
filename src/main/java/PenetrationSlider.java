/*
 * Pairs a Scrollbar with a read-only text field that shows its current value. The field is
 * rewritten whenever the scrollbar sends an event, and value() reads the scrollbar directly.
 */
import java.awt.Event;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;

public class PenetrationSlider extends Panel
{  private TextField valueField;
   private int initialValue;
   private Scrollbar slider;
   
   public static final boolean debug = false;

/****************************************************************************/
/*                                                                          */
/* Constructor                                                              */
/*                                                                          */
/*    Parameters:                                                           */
/*           orientation: 0 is horizontal; 1 is vertical                    */
/*           initial value, visible amount, minimum and maximum             */
/*                                                                          */
/****************************************************************************/
   public PenetrationSlider( int orientation, int initVal,
                             int visAmt, int min, int max )

   { 
      // The arguments pass straight to the Scrollbar constructor in its own order: orientation,
      // value, visible amount, minimum, maximum.
      slider = new Scrollbar( orientation, initVal, visAmt, min, max );
      initialValue = initVal;
      
      // Three columns wide, starting at the initial value.
      valueField = new TextField( Integer.toString( initVal ), 3 );
      valueField.setEditable( false );
      
      add( slider );
      add( valueField );
   }
   
   public int value()
   {  return slider.getValue();
   }

   public boolean handleEvent( Event evt )
   {  
      
      if( debug ) System.out.println( "PenetrationSlider event:  " + evt );

      // Any scrollbar event, such as a drag to 60, rewrites the field to "60".
      if( evt.target == slider )
      {  valueField.setText( Integer.toString( slider.getValue() ));
         valueField.invalidate();
         valueField.validate();
      }

      // Always returns false, so the event still reaches the parent containers.
      return false;
   }

   
}
