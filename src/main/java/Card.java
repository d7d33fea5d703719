import java.awt.Image;

/**
 * Point value plus image. Aces carry 11, which Hand reduces to 1 as needed.
 */
public class Card
{
   // The loader thread sets it while others poll for it.
   public volatile Image pic;
   public int  value;
   
   public Card( int value )
   {
   
      this.value = value;
   }
   
   public Card()
   {
   
   }
}
