/*
 * Unit tests for StatAccumulator, whose int kind selects the statistic; the expected values show 0
 * is max, 1 min, 2 product, 3 sum and 4 sum of squares. The tests cover add and aggregate, empty
 * ranges, NaN input, reset and invalid ranges, plus MedianAccumulator on odd and even ranges.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** Statistics, incrementally and over a range. */
public class StatAccumulatorTest {
    /**
     * Unsorted data: range (1, 3) is {1, 3, 2} and range (2, 2) is {3, 2}.
     */
    private static final double[] VALUES = {4, 1, 3, 2};
    private static final double[] WITH_NAN = {Double.NaN, 3, 1};

    /**
     * Builds an accumulator of the given kind and feeds the values one at a time through add.
     */
    private static StatAccumulator added(int kind, double... values) {
        StatAccumulator accumulator = new StatAccumulator(kind);
        for (double v : values) {
            accumulator.add(v);
        }
        return accumulator;
    }

    @Test
    public void maxAndMinSkipNaNAndAreNaNWhenEmpty() {
        assertEquals(4, added(0, 1, 4, 2).getValue(), 0);
        assertEquals(1, added(1, 3, 1, 2).getValue(), 0);
        assertEquals(3, added(1, 3, 1, 2).getCount());
        // WITH_NAN starts with NaN, yet max is 3 and min is 1, so max and min skip NaN.
        assertEquals(3, new StatAccumulator(0).aggregate(WITH_NAN, 0, 3), 0);
        assertEquals(1, new StatAccumulator(1).aggregate(WITH_NAN, 0, 3), 0);
        assertEquals(3, new StatAccumulator(0).aggregate(VALUES, 1, 3), 0);
        assertEquals(2, new StatAccumulator(1).aggregate(VALUES, 2, 2), 0);
        // Empty ranges, including (4, 0), which starts at the array's length, give NaN for max and
        // min and do not throw.
        assertEquals(Double.NaN, new StatAccumulator(0).aggregate(VALUES, 2, 0), 0);
        assertEquals(Double.NaN, new StatAccumulator(1).aggregate(VALUES, 4, 0), 0);
    }

    @Test
    public void productSumAndSquaresKeepNaNAndHaveNeutralEmptyValues() {
        // 2*3*4 = 24, 2+3+4 = 9, and 4+9+16 = 29.
        assertEquals(24, added(2, 2, 3, 4).getValue(), 0);
        assertEquals(9, added(3, 2, 3, 4).getValue(), 0);
        assertEquals(29, added(4, 2, 3, 4).getValue(), 0);
        // Range (1, 3) is {1, 3, 2} with product 6; range (2, 2) is {3, 2} with sum 5 and squares
        // 9+4 = 13.
        assertEquals(6, new StatAccumulator(2).aggregate(VALUES, 1, 3), 0);
        assertEquals(5, new StatAccumulator(3).aggregate(VALUES, 2, 2), 0);
        assertEquals(13, new StatAccumulator(4).aggregate(VALUES, 2, 2), 0);
        // Empty ranges give the neutral values: 1 for product and 0 for both sums.
        assertEquals(1, new StatAccumulator(2).aggregate(VALUES, 0, 0), 0);
        assertEquals(0, new StatAccumulator(3).aggregate(VALUES, 0, 0), 0);
        assertEquals(0, new StatAccumulator(4).aggregate(VALUES, 0, 0), 0);
        // Unlike max and min, product and sum carry NaN through to the result.
        assertEquals(Double.NaN, new StatAccumulator(2).aggregate(WITH_NAN, 0, 3), 0);
        assertEquals(Double.NaN, new StatAccumulator(3).aggregate(WITH_NAN, 0, 3), 0);
    }

    @Test
    public void resetRestoresTheStartingValue() {
        // Starting values by kind: NaN for max and min, 1 for product and 0 for both sums.
        double[] starts = {Double.NaN, Double.NaN, 1, 0, 0};
        for (int kind = 0; kind < 5; kind++) {
            StatAccumulator accumulator = added(kind, 2, 5);
            accumulator.reset();
            assertEquals(starts[kind], accumulator.getValue(), 0);
            assertEquals(0, accumulator.getCount());
            accumulator.add(3);
            // After reset, adding 3 gives 3 for every kind except squares, where 3*3 = 9.
            assertEquals(kind == 4 ? 9 : 3, accumulator.getValue(), 0);
        }
    }

    @Test
    public void invalidRangeThrows() {
        for (int kind = 0; kind < 5; kind++) {
            StatAccumulator accumulator = new StatAccumulator(kind);
            // A null array, a negative begin, a negative length and a range past the end (3 + 2 >
            // 4) all throw.
            assertThrows(IllegalArgumentException.class, () -> accumulator.aggregate(null, 0, 0));
            assertThrows(IllegalArgumentException.class, () -> accumulator.aggregate(VALUES, -1, 2));
            assertThrows(IllegalArgumentException.class, () -> accumulator.aggregate(VALUES, 0, -1));
            assertThrows(IllegalArgumentException.class, () -> accumulator.aggregate(VALUES, 3, 2));
        }
    }

    @Test
    public void medianOfOddAndEvenRanges() {
        MedianAccumulator median = new MedianAccumulator();
        // {4, 1, 3} sorts to 1, 3, 4, so the median is 3; all four values sort to 1, 2, 3, 4 and
        // the middle pair averages to 2.5; an empty range gives NaN.
        assertEquals(3, median.aggregate(VALUES, 0, 3), 0);
        assertEquals(2.5, median.aggregate(VALUES, 0, 4), 0);
        assertEquals(Double.NaN, median.aggregate(VALUES, 1, 0), 0);
    }
}
