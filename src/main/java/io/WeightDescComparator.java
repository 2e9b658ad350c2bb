/*
 * Sorts AudioItem values by weight, highest first; swapping the arguments to Long.compare reverses
 * the order without overflow.
 */
package io;

import java.util.Comparator;

public final class WeightDescComparator implements Comparator<model.AudioItem>
{
    @Override
    public final int compare(model.AudioItem emp1, model.AudioItem emp2)
    {
        return Long.compare(emp2.weight, emp1.weight);
    }
}
