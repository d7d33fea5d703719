/**
 * Callback told whether the player accepted or declined insurance.
 */
public interface InsuranceListener
{
   public void YesInsurance();
   public void NoInsurance();
}
