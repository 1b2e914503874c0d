/*
 * Builds a new Commons Math Percentile for the stored p on every call and evaluates it over the
 * given array range, so no state is kept between calls.
 */
package app.stats;

import org.apache.commons.math3.stat.descriptive.rank.Percentile;

/**
 * 第p百分位数，p在0~100之间
 */
public class PercentileAccumulator {
    public final double p;

    public PercentileAccumulator(double p) {
        this.p = p;
    }

    /**
     * @return 区间的第p百分位数，空区间为NaN
     */
    public double aggregate(double[] values, int begin, int length) {
        return new Percentile(p).evaluate(values, begin, length);
    }
}
