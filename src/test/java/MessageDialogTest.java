/*
 * Reads back the labels a MessageDialog builds when it wraps its text to a width, and checks that
 * its close button takes the dialog down. lines collects the label texts in order.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import org.junit.jupiter.api.Test;

/** The Advisor and Time Expired notices: word wrapping and the close button. */
class MessageDialogTest
{
   static String[] lines( MessageDialog dialog )
   {
      String[] lines = new String[ dialog.labels.size() ];
      for( int i = 0; i < lines.length; i++ )
         lines[i] = ((Label) dialog.labels.elementAt( i )).getText();
      return lines;
   }

   @Test
   void wordsGoOnALineUntilItReachesTheWidth()
   {
      Frame frame = new Frame();
      // Each word is put on a line with a leading space: " aaaa" and " bbbb" fill the width of 10,
      // so " cccc" starts a second line.
      assertArrayEquals( new String[] { " aaaa bbbb", " cccc" },
         lines( new MessageDialog( frame, "Advisor", "aaaa bbbb cccc", 10 )));
      // Text of spaces alone gives no labels.
      assertEquals( 0, lines( new MessageDialog( frame, "Advisor", "   ", 10 )).length );
   }

   @Test
   void theCloseButtonClosesTheDialog()
   {
      MessageDialog dialog = new MessageDialog( new Frame(), "Advisor", "Always SPLIT Ace pairs" );
      dialog.show();
      assertTrue( dialog.isShowing() );
      dialog.handleEvent( new Event( dialog.closeButton, Event.ACTION_EVENT, "close" ));
      assertFalse( dialog.isShowing() );
      // Not displayable means the dialog was disposed as well as hidden.
      assertFalse( dialog.isDisplayable() );
   }
}
