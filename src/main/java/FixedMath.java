/**
 * Integer helpers for 16.16 fixed-point numbers, where 65536 stands for 1.0; sqrt runs Newton
 * steps built on divide.
 */
public abstract class FixedMath {

    public static int toFixed(int value) {
        return value << 16;
    }

    public static int toInt(int fixed) {
        return fixed >> 16;
    }

    public static int divide(int dividend, int divisor){
    boolean neg = (dividend < 0 && divisor > 0) || (dividend > 0 && divisor < 0);

    if (dividend < 0) { dividend = -dividend; }
    if (divisor < 0) { divisor = -divisor; }

    // Widening to long keeps the 16-bit shift from overflowing; e.g. divide(3,2) gives 98304,
    // which is 1.5, and a zero divisor throws ArithmeticException.
    long temp = dividend;
    int result;
    if (neg) {
    result = (int)-((temp << 16) / divisor);
    } else {
    result = (int)((temp << 16) / divisor);
    }
    return result;
    }
    
        public static int sqrt(int value) {
        if (value == 0)
            return 0;

        int previous = 0;
        // The starting guess is the average of value and 1.0.
        int estimate = (value + 65536) >> 1;
        int iterations = 0;

        // Newton's method in 16.16 fixed point, at most 16 steps
        while (iterations < 16 && previous != estimate) {
            previous = estimate;
            estimate = (estimate + divide(value, estimate)) >> 1;
            iterations++;
        }
        return estimate;
    }
}
