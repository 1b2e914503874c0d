/*
 * Computes one of five running statistics chosen by kind: maximum, minimum, product, sum or sum of
 * squares. Values can be fed one at a time through add, which updates value and count. They can
 * also be computed in one pass over an array slice through aggregate, which leaves both fields
 * untouched. The starting value depends on kind: NaN for max and min, 1 for product and 0 for the
 * sums, and reset restores the same starting values.
 */
package app.stats;

import java.io.Serializable;

import org.apache.commons.math3.util.MathArrays;

import core.StatBase;

/**
 * 可增量更新的累加统计量：最大值、最小值、乘积、求和、平方和
 */
public class StatAccumulator extends StatBase implements Serializable {
    /**
     * Selects the branch in add and aggregate; any value other than 0 to 3 is treated as sum of
     * squares.
     */
    public final int kind;
    public long count = 0L;
    /**
     * Stays NaN for max and min until the first add, and the comparisons in add rely on that to
     * accept the first value.
     */
    public double value = Double.NaN;

    /**
     * @param kind 0是求最大值，1是求最小值，2是求乘积，3是求和，4是求平方和
     */
    public StatAccumulator(int kind) {
        this.kind = kind;
        if (kind == 2) {
            value = 1.0;
        } else if (kind == 3 || kind == 4) {
            value = 0.0;
        }

    }

    @Override
    public double aggregate(final double[] values, final int begin, final int length) {
        switch (kind) {
            case 1:
                if (checkRange(values, begin, length)) {
                    // Seeded with the first element even if it is NaN. Any comparison with NaN is
                    // false, so the first non-NaN element replaces it. For {NaN, 3, 1} the minimum
                    // goes NaN, 3, 1.
                    double min = values[begin];
                    // 最小值算法
                    for (int i = begin; i < begin + length; i++) {
                        if (!Double.isNaN(values[i]) && !(min < values[i])) {
                            min = values[i];
                        }
                    }
                    return min;
                } else {
                    return Double.NaN;
                }
            case 0:
                if (checkRange(values, begin, length)) {
                    double max = values[begin];
                    // 最大值算法
                    for (int i = begin; i < begin + length; i++) {
                        if (!Double.isNaN(values[i]) && !(max > values[i])) {
                            max = values[i];
                        }
                    }
                    return max;
                } else {
                    return Double.NaN;
                }
            case 2: {
                double result = Double.NaN;
                // verifyValues with allowEmpty true returns false for a zero-length slice, so an
                // empty slice gives NaN rather than 1. It throws on a null array or an
                // out-of-range slice.
                if (MathArrays.verifyValues(values, begin, length, true)) {
                    result = 1.0;
                    for (int i = begin; i < begin + length; i++) {
                        result *= values[i];
                    }
                }
                return result;
            }
            case 3: {
                double sum = 0.0;
                double result = Double.NaN;
                if (MathArrays.verifyValues(values, begin, length, true)) {
                    for (int i = begin; i < begin + length; i++) {
                        sum += values[i];
                    }
                    result = sum;
                }
                return result;
            }
            default: {
                double sum = 0.0;
                double result = Double.NaN;
                if (MathArrays.verifyValues(values, begin, length, true)) {
                    for (int i = begin; i < begin + length; i++) {
                        sum += (values[i] * values[i]);
                    }
                    result = sum;
                }
                return result;
            }
        }
    }

    @Override
    public void reset() {
        // 所有都初始化
        switch (kind) {
            case 0:
            case 1:
                value = Double.NaN;
                count = 0L;
                break;
            case 2:
                value = 1;
                count = 0L;
                break;
            case 3:
            default:
                value = 0.0;
                count = 0L;
                break;
        }
    }

    @Override
    public long getCount() {
        return count;

    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public void add(double v) {
        switch (kind) {
            case 1: {
                // 为最小值
                if (v < value || Double.isNaN(value)) {
                    value = v;
                }
                // Increment count
                count++;
                break;
            }
            case 0: {
                // 为最大值
                if (v > value || Double.isNaN(value)) {
                    value = v;
                }
                // Increment count
                count++;
                break;
            }
            case 2:
                // 求乘积
                value *= v;
                // Increment count
                count++;
                break;

            case 3: {
                // 直接加
                value += v;
                // Increment count
                count++;
                break;
            }
            default: {
                // 求平方和
                value += (v * v);
                // Increment count
                count++;
            }
        }
    }
}
