/*
 * Draws a row of card images, each shifted 25 pixels right of the one before so they overlap, and
 * reports a size that fits the row.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

public class HandCanvas extends Canvas
{
   Vector images = new Vector();
   int width; 
   int height;
   
   Frame frame;
   
   public HandCanvas( Frame frame )
   {
   
      this.frame = frame;
      // 150 by 150 is the size used before any image is added.
      width =  150;
      height = 150;
      
      this.setBackground( ((BJTutor) this.frame).tableColor );
   }
   
   public void addImage( Image image )
   {   
      images.addElement( image );   
      height = image.getHeight( this );
      // The width is one image plus 25 pixels for each extra card; the height comes from the
      // latest image. Example: three images 70 wide give 70 + 25 * 2 = 120.
      width = image.getWidth( this ) + 25 * ( images.size() - 1 ); 
      invalidate();
      validate();
      repaint();     
   }
   
   public void replaceFirst( Image image )
   {
      images.setElementAt( image, 0 );
      repaint();
   }
   
   public void removeSecond()
   {
      images.removeElementAt( 1 );
      // Shrinks the width back to a single image, matching the one card that Hand.split leaves.
      width = ( (Image) images.firstElement() ).getWidth( this );
      repaint();
   }
      
   
   public Dimension minimumSize()
   {
      return new Dimension( width, height );
   }
   
   /**
    * The older and newer size methods all return these same dimensions, so the layout sees the
    * size computed above.
    */
   public Dimension getMinimumSize()
   {
      return minimumSize();
   }
   
   public Dimension preferredSize()
   {
      return minimumSize();
   }
   
   /**
     * Returns the preferred size of this component.
     * @return   the preferred size of this component.
     */
    public Dimension getPreferredSize() {
      return minimumSize();
    }
    
   
   public void paint( Graphics g )
   {
      if( images != null )
      {
         final int size = images.size();
         for( int i = 0; i < size; i++ )
         {  g.drawImage( (Image) images.elementAt(i), 25 * i, 0, this );
         }
      }
   
   }
}
