/*
 * Shows a bar titled "Shoe" that update sets to 100 minus the shoe's penetration, so a penetration
 * of 30 shows 70.
 */
import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;

public class ShoePanel extends Panel
{
   private ProgressBar shoeBar;
   
   public ShoePanel()
   {
      shoeBar = new ProgressBar( 80, 20, 0, 100, 100 );
      setLayout( new BorderLayout( 4, 4 ));
      add( "North", new Label( "Shoe" ));
      add( "South", shoeBar );
   }
   
   public void update( Shoe shoe )
   {
      shoeBar.setVal( 100 - shoe.getPenetration() );
      shoeBar.invalidate();
      shoeBar.validate();
   }
}
