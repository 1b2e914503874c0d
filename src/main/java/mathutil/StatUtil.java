package mathutil;

/**
 * 统计工具
 */
public final class StatUtil {

    /**
     * 检查数组区间
     *
     * @param allowEmpty 空区间是否算有效
     * @return 区间有效为true；空区间在allowEmpty为false时为false
     * @throws IllegalArgumentException 数组为null、begin或length为负、区间超出数组
     */
    public static boolean verifyValues(double[] values, int begin, int length, boolean allowEmpty) {
        if (values == null) {
            throw new IllegalArgumentException("values is null");
        }
        if (begin < 0 || length < 0) {
            throw new IllegalArgumentException("negative begin or length");
        }
        if (begin + length > values.length) {
            throw new IllegalArgumentException("range past the end of values");
        }
        return length != 0 || allowEmpty;
    }
}
