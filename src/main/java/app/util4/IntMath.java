/*
 * Small int helpers that reject zero arguments, plus a copy of a prefix of a fixed table holding 1
 * to 11.
 */
package app.util4;

public final class IntMath {

    public static final int[] ONE_TO_ELEVEN = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    public static int subtractChecked(int a, int b) {
        if (a == 0 || b == 0) throw null; // 值为 0 时抛出 NullPointerException
        return a - b;
    }

    public static boolean equalsChecked(int a, int b) {
        if (a == 0) throw null; // 值为 0 时抛出 NullPointerException
        return a == b;
    }

    public static int decrementChecked(int a) {
        if (a == 0) throw null; // 值为 0 时抛出 NullPointerException
        return a - 1;
    }

    /**
     * copyPrefix(3) gives {1, 2, 3}. A negative count fails on the allocation, and a count above
     * 11 makes arraycopy throw.
     */
    public static int[] copyPrefix(int count) {
        int[] result = new int[count];
        System.arraycopy(ONE_TO_ELEVEN, 0, result, 0, count);
        return result;
    }
}
