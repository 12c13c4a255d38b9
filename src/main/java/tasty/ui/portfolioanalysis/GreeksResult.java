/*
 * Mutable holder for delta, gamma, theta and vega, with an in-place sum helper and text formatting
 * for each value.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.trade.util.DataFormatUtil;

public class GreeksResult
{
    public double delta, gamma, theta, vega;
    
    
    public GreeksResult()
    {
        this(0, 0, 0, 0);
    }
    public GreeksResult(double delta, double gamma, double theta, double vega)
    {
        this.delta = delta;
        this.gamma = gamma;
        this.theta = theta;
        this.vega = vega;
    }
    
    /**
     * Adds each of the four values of other into this object, changing it in place; other is left
     * as it was.
     */
    public void accumulate(GreeksResult other)
    {
        this.delta += other.delta;
        this.gamma += other.gamma;
        this.theta += other.theta;
        this.vega += other.vega;
    }
    
    
    /**
     * Each text getter formats one value through the matching DataFormatUtil method, passing
     * false.
     */
    public String getDeltaText() { return DataFormatUtil.delta(delta, false); }
    public String getGammaText() { return DataFormatUtil.gamma(gamma, false); }
    public String getThetaText() { return DataFormatUtil.theta(theta, false); }
    public String getVegaText() { return DataFormatUtil.vega(vega, false); }
    
    
}
