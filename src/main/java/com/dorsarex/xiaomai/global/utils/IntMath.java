package com.dorsarex.xiaomai.global.utils;

/**
 * 计算int型的最大公约数和最小公倍数
 */
public class IntMath {
    /**
     * 计算两个数的最大公约数
     * @param a 第一个数
     * @param b 第二个数
     * @return 最大公约数
     */
    public static int gcd(int a, int b) {
        // Euclid: gcd(12, 18) -> gcd(18, 12) -> gcd(12, 6) -> gcd(6, 0) = 6. gcd(0, 0) is 0.
        return b == 0 ? a : gcd(b, a % b);
    }

    /**
     * 计算两个数的最小公倍数
     * @param a 第一个数
     * @param b 第二个数
     * @return 最小公倍数
     */
    public static int lcm(int a, int b) {
        // Dividing before multiplying keeps the intermediate within the result's range; a result
        // beyond int still wraps. lcm(0, 0) throws ArithmeticException, because gcd is 0.
        return a / gcd(a, b) * b;
    }

    /**
     * 计算一个数组的最大公约数
     * @param m 数组
     * @param n 数组的长度
     * @return 数组的最大公约数
     */
    public static int gcdOfArray(int[] m, int n) {
        // n counts elements from the front and sets the recursion depth. n of 0 throws
        // ArrayIndexOutOfBoundsException.
        if (n == 1) {
            return m[n - 1];
        }
        return gcd(m[n - 1], gcdOfArray(m, n - 1));
    }

    /**
     * 计算一个数组的最小公倍数
     * @param m 数组
     * @param n 数组的长度
     * @return 数组的最小公倍数
     */
    public static int lcmOfArray(int[] m, int n) {
        if (n == 1) {
            return m[n - 1];
        }
        return lcm(m[n - 1], lcmOfArray(m, n - 1));
    }
}
