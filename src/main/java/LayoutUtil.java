/*
 * Static helpers that keep no state. The placeItem overloads add a component to a GridBagLayout
 * container at a column and row, with an anchor and a span. The shorter forms fill in CENTER and a
 * 1 by 1 span, then delegate to the full form. The rest are independent string, hex, number and
 * file checks, each used on its own.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

public class LayoutUtil
{
    
/*****************************************************************/
/*                                                               */
/* Static Methods                                                */
/*                                                               */
/*   In order to avoid having to declare a GridBagConstraints    */
/*   jarray for every component, I created the following         */
/*   static method.                                              */
/*                                                               */
/*   The static method takes as parameters the container, the    */
/*   component, the row and column placement of the component,   */
/*   the anchor placement, and the width and height.              */
/*                                                               */
/*   Calling this method allows me to place a component in a     */
/*   GridBagLayout container in one line of code.                */
/*                                                               */
/*****************************************************************/   

   public static void placeItem( Container  theContainer, 
                                 Component  theComponent,
                                 int        x, 
                                 int        y, 
                                 int        anchor,
                                 int        theWidth,
                                 int        theHeight )
   {
      // The container's layout must already be a GridBagLayout, since it is cast to one before the
      // component is added; any other layout throws ClassCastException.
      GridBagConstraints gbc = new GridBagConstraints();

      // gridx is the column and gridy the row, so callers pass the column first, then the row.
      gbc.gridx = x;
      gbc.gridy = y;
      gbc.anchor = anchor;
      // Spans are counted in cells; SetupDialog's button row passes 2 to cross both of its
      // columns.
      gbc.gridwidth = theWidth;
      gbc.gridheight = theHeight;
      ((GridBagLayout) theContainer.getLayout()).setConstraints( theComponent, gbc );
      theContainer.add( theComponent );

      
   }
   
/*****************************************************************/
/*                                                               */
/*****************************************************************/   

   public static void placeItem( Container container, 
                                 Component component,
                                 int                x,
                                 int                y,
                                 int                width,
                                 int                height )
   {
      // Same as the full form, with the anchor fixed at CENTER.
      placeItem( container, component, x, y, 
                        GridBagConstraints.CENTER, width, height );
   }
/*****************************************************************/
/*                                                               */
/*****************************************************************/   

   public static void placeItem( Container container, 
                                 Component component,
                                 int                x,
                                 int                y,
                                 int                anchor )                               
   {

      // Same as the full form, with a 1 by 1 span.
      placeItem( container, component, x, y, 
                        anchor, 1, 1 );
   }
/*****************************************************************/
/*                                                               */
/*****************************************************************/   

   public static void placeItem( Container container, 
                                 Component component,
                                 int                x,
                                 int                y )                               
   {

      // Centred in a single cell.
      placeItem( container, component, x, y, 
                        GridBagConstraints.CENTER, 1, 1 );
   }
   

/*****************************************************************/
/*                                                               */
/* chop                                                          */
/*                                                               */
/*   Removes the last character in a string                      */
/*                                                               */
/*                                                               */
/*****************************************************************/   
   public static String chop( String text )
   {
   // Copies the text into a buffer so that setLength can cut off its tail.
   StringBuffer buf = new StringBuffer( text );
   int strLen = text.length();
   
      // Example: "abc" gives "ab". A one-character or empty string leaves strLen at 0 or below, so
      // "" is returned.
      if( --strLen > 0 )
      {
         // setLength drops the final character, e.g. a length of 3 becomes 2.
         buf.setLength( strLen );
         return buf.toString();
      }
      else return new String( "" );

   }


/*****************************************************************/
/*                                                               */
/* shift                                                         */
/*                                                               */
/*   Removes the first character in a string                     */
/*                                                               */
/*                                                               */
/*****************************************************************/   
   public static String shift( String text )
   {
   
   int strLen = text.length();
   
      // Example: "abc" gives "bc". A one-character or empty string returns "" without calling
      // substring.
      if( --strLen > 0 )
      {
         return text.substring( 1 );
      }
      else return new String( "" );

   }
   
/****************************************************************************/
/*                                                                          */
/* intToHex                                                                 */
/*                                                                          */
/*   Returns a string of form "0xffffffff" which is the hex                 */
/*   equivalent of the integer passed as an argument                        */
/*                                                                          */
/****************************************************************************/ 
   public static String intToHex( int argb )
   {
   int a, r, g, b;
   String hex = new String( "0x" );
   String string;
   
      // Each byte is masked out and shifted down with >>>, so the top byte is not sign-extended,
      // then printed as two hex digits.
      a = argb & 0xff000000;
      a = a >>> 24;
         
      // Pads a single hex digit with a leading zero, so every byte takes two characters. Example:
      // 0xff00ff00 yields bytes 255, 0, 255 and 0, printed as "0xff00ff00".
      if( a <= 0xf )
         hex = hex.concat( "0" );
      // Integer.toString with radix 16 gives lowercase digits with no padding, e.g. 10 becomes
      // "a", hence the zero added above.
      string = Integer.toString( a, 16 );
      hex = hex.concat( string );
      
      // Second byte: mask with 0xff0000, then shift down by 16.
      r = argb & 0xff0000;
      r = r >>> 16; 
      if( r <= 0xf )
         hex = hex.concat( "0" );
      string = Integer.toString( r, 16 );
      hex = hex.concat( string );
      
      
      // Third byte: mask with 0xff00, then shift down by 8.
      g = argb & 0xff00;
      g = g >>> 8; 
      if( g <= 0xf )
         hex = hex.concat( "0" );
      string = Integer.toString( g, 16 );
      hex = hex.concat( string );
     
      // The low byte needs no shift.
      b = argb & 0xff;
      if( b <= 0xf )
         hex = hex.concat( "0" );
      string = Integer.toString( b, 16 );
      hex = hex.concat( string );
      
      return hex;
   }
   
/*****************************************************************/
/*                                                               */
/*   Returns the absolute value of an integer                    */
/*                                                               */
/*                                                               */
/*****************************************************************/   

   public static int abs( int num )
   {
      // Negates a negative input, e.g. -7 gives 7.
      if( num < 0 )
         return -1 * num;   
      else return num;
   } 


/*****************************************************************/
/*                                                               */
/* fileCanRead                                                   */
/*                                                               */
/*   Returns a boolean value stating whether or not a file       */
/*   can be read                                                 */
/*                                                               */
/*                                                               */
/*****************************************************************/   

   public static boolean fileCanRead( String filNam )
   {
   // Builds a File object from the path; nothing is opened or created.
   File fil = new File( filNam );

      // A directory gives false because isFile fails, even when it is readable.
      if( fil.exists() && fil.isFile() && fil.canRead() )
         return true;
      else return false;
   }

/*****************************************************************/
/*                                                               */
/* fileCanWrite                                                  */
/*                                                               */
/*   Returns a boolean value stating whether or not a file       */
/*   can be written to                                           */
/*                                                               */
/*                                                               */
/*****************************************************************/   

   public static boolean fileCanWrite( String filNam )
   {
   File fil = new File( filNam );

      // A path that does not exist gives true; an existing path gives true only if it is a regular
      // file that can be written.
      if( fil.exists() )
      {
         if( fil.isFile() )
            if( fil.canWrite() )
               return true;
            else return false;
         else return false;
      }

      return true;
   } 
   
/*****************************************************************/
/*                                                               */
   
   public static String charToString( char c )
   {
   // Wraps the single char in a one-character string.
   StringBuffer buf = new StringBuffer();

      buf.append( c );
      return new String( buf );
   } 
/*****************************************************************/
/*                                                               */   
   
   public static String charToHexString( char c )
   {
   String hex = new String( "" );
   
      // The char's 16-bit code is split into a high byte and a low byte, each printed as two hex
      // digits. Example: 'A' is 0x0041 and gives "0041".
      int i = c;
      
      int num = i;
      num = num & 0xff00;
      num = num >>> 8;
      // Pads to two digits, e.g. 0 becomes "00".
      if( num <= 0xf ) hex = hex.concat( "0" );
      hex = hex.concat( Integer.toString( num, 16 ) );

      num = i;
      // Low byte: mask with 0xff and no shift, then the same zero padding.
      num = num & 0xff;
      if( num <= 0xf ) hex = hex.concat( "0" );
      hex = hex.concat( Integer.toString( num, 16 ) );
      
      return hex;
   }
}
