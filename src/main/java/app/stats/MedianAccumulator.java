/*
 * Fixes the inherited percentile accumulator at the 50th percentile, which gives the median.
 */
package app.stats;

/**
 * 中位数，即第50百分位数
 */
public class MedianAccumulator extends PercentileAccumulator {

    public MedianAccumulator() {
        super(50.0);
    }


}
