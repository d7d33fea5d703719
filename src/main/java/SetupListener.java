/**
 * Receives the setup choices as label strings, a penetration integer and a parsed bankroll, or a
 * quit request when setup is cancelled.
 */
public interface SetupListener
{  
   public void getSetup( String playerName, String decksSelected,
                         int penetration, String doubleRule,
                         String doubleAftSplit, 
                         String dealerRule, String splitLimit,
                         String reSplit, String surrender, 
                         String tutor, double bankroll );
   public void quit(); 
}
