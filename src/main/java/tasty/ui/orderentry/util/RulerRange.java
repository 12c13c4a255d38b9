package tasty.ui.orderentry.util;

import tasty.ui.orderentry.curve.CurveZoomLevel;

/**
 * Represents a range of prices from the given lowest price to the given
 * highest price. This also describes the zoom level used to derive the range.
 */
public class RulerRange
{
  /**
   * Price bounds of the ruler; conversions clamp to these.
   */
  protected final double lowestPrice;
  protected final double highestPrice;
  protected final double priceWidth;
  protected final int stepCount;
  protected final CurveZoomLevel zoom;

  public RulerRange(double lowestPrice, double highestPrice, int stepCount, CurveZoomLevel zoom)
  {
    this.stepCount = stepCount;
    this.lowestPrice = lowestPrice;
    this.highestPrice = highestPrice;
    // Cached once; both conversions divide by or multiply with it. If highest equals lowest it is
    // zero and the conversions divide by zero.
    this.priceWidth = highestPrice - lowestPrice;
    this.zoom = zoom;
  }

  public double getHighestPrice()
  {
    return this.highestPrice;
  }

  public double getLowestPrice()
  {
    return this.lowestPrice;
  }

  public int getStepCount()
  {
    return this.stepCount;
  }

  public CurveZoomLevel getZoom()
  {
    return this.zoom;
  }

  /**
   * Converts the given pixel offset to a price given the current range, returning a price that is within the bounds
   * of the HighestPrice or LowestPrice.
   *
   * @param offset The number of pixels to convert to a price
   * @param pixelSpread The number of pixels spread amongst this range
   * @return The price
   */
  public double pixelOffsetToPrice(double offset, double pixelSpread)
  {
    // Linear map from pixels to price. Example: range 10 to 20, spread 200 pixels, offset 50 gives
    // 50*10/200+10 = 12.5.
    double proposedPrice = (((offset * priceWidth) / pixelSpread) + lowestPrice);
    if (proposedPrice < lowestPrice)
    {
      return lowestPrice;
    }
    else if (proposedPrice > highestPrice)
    {
      return highestPrice;
    }
    return proposedPrice;
  }

  /**
   * Convert the given price to a slider offset given the current range and length.
   *
   * @param price The price to convert
   * @param length The length of the slider
   * @return The offset from the top of the slider
   */
  public double priceToPixelOffset(double price, double length)
  {
    // if the price is below the lowest price
    if (price < lowestPrice)
    {
      // Below-range prices pin to offset 0; above-range pin to the full length.
      return 0;
    }
    if (price > highestPrice)
    {
      return length;
    }
    // Example: range 10 to 20, length 200, price 12.5 gives 2.5*200/10 = 50.
    return (price - lowestPrice) * length / priceWidth;
  }

}
