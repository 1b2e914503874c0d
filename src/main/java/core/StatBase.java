/*
 * Abstract statistic with two uses: add feeds values one at a time into running state that reset,
 * getCount and getValue work on, and aggregate evaluates an array range without touching that
 * state.
 */
package core;

import org.apache.commons.math3.util.MathArrays;

/**
 * 可增量更新、也可对数组区间求值的统计量
 */
public abstract class StatBase {

    public abstract double aggregate(double[] values, int begin, int length);

    public abstract void reset();

    public abstract long getCount();

    public abstract double getValue();

    public abstract void add(double v);

    /**
     * @return 区间非空时为true，空区间为false；非法区间抛出IllegalArgumentException
     */
    protected boolean checkRange(double[] values, int begin, int length) {
        // A null array, a negative begin or length, or begin + length past the end all throw; a
        // zero length returns false, so a subclass can return its value for an empty range.
        return MathArrays.verifyValues(values, begin, length, false);
    }
}
