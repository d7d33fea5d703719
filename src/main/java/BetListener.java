/**
 * Callback that receives a bet as text, and a quit request.
 */
public interface BetListener
{
   public void getBet( String bet );
   public void quit();
}
