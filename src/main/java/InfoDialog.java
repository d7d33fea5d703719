/*
 * Shows a message above a progress bar that moves forward by one each time increment is called,
 * and closes itself on any action event.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

/**
 * Non-modal dialog that shows a single message and a progress bar above a close button.
 */
public class InfoDialog extends Dialog
{  
    protected Button   closeButton; 
    protected Label messageLabel; 
    protected Label detailLabel; 
    protected ProgressBar progressBar;
    private int count; 
 
    public InfoDialog( Frame parent, String title, String msg )
    {
	super( parent, title, false );
	Panel panel = new Panel();      // panel for button(s)

	
	setLayout( new BorderLayout( 15, 15 ));
	messageLabel = new Label( msg, Label.CENTER );
	add( "North", messageLabel );
	progressBar = new ProgressBar( 200, 20, 0, Shoe.CARD_COUNT, 0 );
	add( "Center", progressBar );

	closeButton = new Button( "close" );    
	panel.add( closeButton );             // place the button
	add( "South", panel );

	pack();                         // setup
    }
    
    public void increment() 
    {
	// Pre-increment, so the first call shows 1; count starts at 0 and is never reset.
	progressBar.setVal( ++count );
	progressBar.repaint();
    } 

  
    /**
     * Any action event hides and disposes the dialog, not only the close button's, and returning
     * true marks it handled.
     */
    public boolean action( Event e, Object arg )
    {
    	hide();
    	dispose();
    	return true;
    }
}
