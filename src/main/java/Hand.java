/*
 * Holds one blackjack hand as a panel. The cards' numeric values drive scoring, their images go to
 * a HandCanvas, and text fields show the name, the total, the bet and a result message. addCard
 * updates the canvas, the card list and the total together, and split and replaceFirst change the
 * canvas and the list in step, so both stay aligned by position. handValue counts aces (value 11)
 * high and drops each by 10 while the total exceeds 21; isSoft, the dealer rules and findOutcome
 * all build on that total. A face-down card can be held via storeCard until replaceFirst puts it
 * in place.
 */
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Vector;

public class Hand extends Panel
{
   private Panel    cardPanel = new Panel();
   private Panel    infoPanel = new Panel();
   private HandCanvas canvas; 
   /**
    * Card objects in deal order; index i matches image i in the canvas.
    */
   private Vector   cards = new Vector();
   /**
    * Card held back by storeCard; checkDealerBJ adds its value and replaceFirst swaps it in as the
    * first card.
    */
   private Card     hiddenCard;
   private TextField nameField = new TextField( "Name" );
   private TextField valueField = new TextField();
   private TextField betField = new TextField();
   /**
    * Current stake, shown in betField as "Bet: " followed by the double, e.g. "Bet: 10.0".
    */
   private double bet;
   
   private Shoe shoe;
   private static final boolean debug = false;
   /**
    * When false, the bet field and the message field are left off the panel.
    */
   private boolean showBet = true; 
   private Frame frame;   
   
   private TextField messageField = new TextField( "Good luck!" );
   
   public static final int WIN  = 0;
   public static final int LOSE = 1;
   public static final int PUSH = 2;

/****************************************************************************/
/*                                                                          */
/*  Constructor                                                             */
/*                                                                          */
/*                                                                          */
/****************************************************************************/    
   public Hand( Shoe shoe, String name, 
                boolean showBet, Frame frame )    
   {
   
      this.nameField.setText( name );
      this.shoe = shoe;
      this.showBet = showBet;
      this.frame = frame;
      
      // The frame must be a BJTutor, since its table colour is read here; any other Frame throws
      // ClassCastException.
      this.setBackground( ((BJTutor) this.frame).tableColor );
      
      // The canvas must exist before initialize runs, because initialize adds it to cardPanel.
      canvas = new HandCanvas( this.frame );
      
      initialize();           
   

   }
   
   public void setText( String msg )
   {
      messageField.setText( msg );
      messageField.invalidate(); 
      messageField.validate();
   }
   
   /**
    * The player's bust is checked first, so a hand over 21 loses even when the dealer also busts.
    * Otherwise a dealer bust wins, the higher total wins, and equal totals push. Example: 20
    * against 20 gives PUSH, and 19 against 23 gives WIN.
    */
   public int findOutcome( Hand dealerHand )
   {
      
      if( handValue() > 21 )
      {
         messageField.setText( "Busted, you lose" );
         messageField.invalidate();
         messageField.validate();
         return Hand.LOSE;
      }
      
      if( dealerHand.handValue() > 21 )
      {  messageField.setText( "Dealer busted, you WIN!" );
         messageField.invalidate();
         messageField.validate();
         return Hand.WIN;
      }
      
      else
      if( handValue() > dealerHand.handValue() )
      {  messageField.setText( "You WIN!" );
         messageField.invalidate();
         messageField.validate();
         return Hand.WIN;
      }
      
      else
      if( handValue() == dealerHand.handValue() )
      {  messageField.setText( "Push" );
         messageField.invalidate();
         messageField.validate();
         return Hand.PUSH;
      }  
      
      else
      {  messageField.setText( "You lose" );
         messageField.invalidate();
         messageField.validate();
         return Hand.LOSE;
      }
                     
   }
/****************************************************************************/
/*                                                                          */
/* Initializes the components of the panel                                  */
/*                                                                          */
/*                                                                          */
/****************************************************************************/

   private void initialize()
   {       
      // Three rows: the cards at row 0, the name, total and bet at row 1, and the message at row
      // 2.
      setLayout( new GridBagLayout() );
 
      cardPanel.setLayout( new FlowLayout() );
      cardPanel.add( canvas );
      LayoutUtil.placeItem( this, cardPanel, 0, 0, GridBagConstraints.CENTER, 1, 1 );
 
      nameField.setEditable( false );
      nameField.enableInputMethods( false );
      infoPanel.add( nameField );
      
      // Shows "0" here, since no cards have been added yet.
      valueField.setText( Integer.toString( handValue() ));
      valueField.setEditable( false );
      valueField.enableInputMethods( false );
      infoPanel.add( valueField );
      
      if( showBet )
      {
         // Shows the default 0.0 until setBet is called.
         betField.setText( "Bet: " + bet);
         betField.setEditable( false );
         betField.enableInputMethods( false );
         infoPanel.add( betField );
      }
      
      LayoutUtil.placeItem( this, infoPanel, 0, 1, GridBagConstraints.CENTER, 1, 1 );
           
      messageField.setEditable( false );
      messageField.enableInputMethods( false );
      if( showBet ) LayoutUtil.placeItem( this, messageField, 0, 2, GridBagConstraints.CENTER, 1, 1 );
        
      
   }
   
/*****************************************************************************/
/*                                                                           */
/*  GUI methods                                                              */
/*                                                                           */
/*                                                                           */
/*****************************************************************************/      
   public void setBet( double newBet )
   {
      bet = newBet;
      betField.setText( "Bet: " + bet );
   }
      
   
   public double getBet()
   {
      return bet;   
   }
   
   public void doubleBet()
   {
      // Example: a bet of 10.0 becomes 20.0 and the field then reads "Bet: 20.0".
      bet = 2 * bet;
      betField.setText( "Bet: " + bet );  
   }
   
   /**
    * Adds the image and the value together and refreshes the total. c.pic must not be null,
    * because HandCanvas.addImage reads its width and height.
    */
   public void addCard( Card c )
   {     
      if( debug )
         System.out.println( "Hand:  adding card, handValue() = " + handValue() );
            
      canvas.addImage( c.pic ); 
      cards.addElement( c );     
      valueField.setText( Integer.toString( handValue() ));
      invalidate();
      validate();
      
   }
   
   public void storeCard( Card card )
   {
      hiddenCard = card;
   }
   
   public int numCards()
   {
      return cards.size();
   }


   /**
    * True only for exactly two cards that are both aces (value 11).
    */
   public boolean checkAcePair()
   {
      if( numCards() == 2 )
         if( ((Card) cards.elementAt( 0 )).value == 11 &&
             ((Card) cards.elementAt( 1 )).value == 11 )
            return true;
      
      return false;
   }
   
   /**
    * An ace pair may be split only while hands is 1 or when reSplitAces is set; any other hand
    * falls through to checkPair. Example: two aces with hands 2 and reSplitAces false give false.
    */
   public boolean canSplit( boolean reSplitAces, int hands )
   {
      if( checkAcePair() )
      {
         if( hands == 1 || reSplitAces == true )
            return true;
         else return false;
      }
      
      else return checkPair();
      
   }
      
   /**
    * Compares values, not images, so any two cards both worth 10 count as a pair.
    */
   public boolean checkPair()
   {
      if( numCards() == 2 )
         if( ((Card) cards.elementAt( 0 )).value ==
             ((Card) cards.elementAt( 1 )).value )
            return true;
      
      return false;
   }
   
   public boolean checkBJ()
   {
      // A two-card 21, which needs an ace counted as 11 plus a 10-valued card.
      if( numCards() == 2 && handValue() == 21 )   
         return true;
      else return false;  
   }   
   
   public boolean checkDealerBJ()
   {
      // Adds the stored hidden card's raw value to the visible total, so storeCard must have run
      // first. Example: a visible ace (11) plus a hidden 10 gives 21.
      if( numCards() == 2 && handValue() + hiddenCard.value == 21 )   
         return true;
      else return false; 
   }
   
   /**
    * Removes the second card from both the card list and the canvas and returns it, leaving the
    * first card as a one-card hand. The hand must hold at least two cards.
    */
   public Card split()
   {
   Card card = (Card) cards.elementAt( 1 );  

      canvas.removeSecond();
      cards.removeElementAt( 1 );
      valueField.setText( Integer.toString( handValue() ));
      invalidate();
      validate();
      return card;   
   }
   
   public int handValue()
   {  int valu = 0;   
   
      int size = cards.size();
      for( int i = 0; i < size; i++ )
      {
         try
         {
            valu += ((Card) cards.elementAt( i )).value;
         }
         catch( ArrayIndexOutOfBoundsException exc )
         {
            System.out.println( "Error: tried to access a non-existent card" );
         }
      }
      
      // Each ace starts at 11 and is counted as 1 (minus 10) only while the total is over 21.
      // Example: A, A, 9 sums to 31; one ace drops to give 21, and the loop stops with the other
      // ace still counted high.
      int aces = numAces();

      
      while( valu > 21 && aces > 0 )
      {  valu -= 10;
         aces--;
      }   
     
      return valu;
   } 
   

   /**
    * Repeats the handValue reduction and reports whether an ace is still counted as 11 afterwards.
    * Example: A, 6 is 17 with the ace high, so true; A, 6, 10 reduces 27 to 17 with no ace left
    * high, so false.
    */
   public boolean isSoft()
   {
   int valu = 0;   
   
      int size = cards.size();
      for( int i = 0; i < size; i++ )
      {
         try
         {
            valu += ((Card) cards.elementAt( i )).value;
         }
         catch( ArrayIndexOutOfBoundsException exc )
         {
            System.out.println( "Error: tried to access a non-existent card" );
         }
      }
      
      int aces = numAces();
      
      while( valu > 21 && aces > 0 )
      {  valu -= 10;
         aces--;
      }
      
      if( aces == 0 ) return false;
      else return true;
      
   }
   
   /**
    * Puts the stored card into slot 0 of both the card list and the canvas, then clears it.
    * storeCard must have run, and the hand must already hold at least one card.
    */
   public void replaceFirst() 
   {
      cards.setElementAt( hiddenCard, 0 );
      canvas.replaceFirst( hiddenCard.pic );
      hiddenCard = null;
      valueField.setText( Integer.toString( this.handValue() ));
      valueField.invalidate();
      valueField.validate();
   } 
   

   /**
    * The dealer draws below 17. When hitsSoft17 is set, a soft 17 also draws.
    */
   public void playDealer( boolean hitsSoft17 )
   {     
      // Example with hitsSoft17 set: A, 6 is a soft 17 and draws, while 10, 7 is a hard 17 and
      // stands. Each draw goes through addCard, so the total is recomputed on every pass.
      while( handValue() < 17 ||
            ( hitsSoft17 == true && handValue() == 17 && isSoft() == true ) )
      {  addCard( shoe.getCard() ); 
      }
      valueField.setText( Integer.toString( handValue() ));
      invalidate();
      validate();
      repaint();
   }

/*****************************************************************/
/*                                                               */
/*****************************************************************/   
   private int numAces()
   {
   int aces = 0;
   
      // Aces are the cards stored with value 11.
      for( int i = 0; i < cards.size(); i++ )     
         if( ((Card) cards.elementAt( i )).value == 11 )
            aces++;

      return aces;
   }      
}
