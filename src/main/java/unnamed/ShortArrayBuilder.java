/*
 * Accumulates shorts in a growable array and copies out the first count entries as the built
 * result.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuilder extends ArrayBuilder
{
    public short[] data;
    public int count;

    @Override
    public Object build()
    {
        return Arrays.copyOf(data, count);
    }

    @Override
    public void ensureCapacity(int requiredCapacity)
    {
        short[] arr = data;
        if (arr.length < requiredCapacity)
        {
            // Grow to at least twice the current length
            int calculatedCapacity = arr.length << 1;
            // E.g. length 4: needing 5 grows to 8, needing 20 grows to 20; an empty array always
            // takes the required size.
            requiredCapacity = requiredCapacity < calculatedCapacity ? calculatedCapacity : requiredCapacity;
            data = Arrays.copyOf(arr, requiredCapacity);
        }
    }

    @Override
    public int size()
    {
        return count;
    }
}
