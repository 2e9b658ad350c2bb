/*
 * Orders AudioItem values by ascending order field, using their difference cast to int.
 */
package io;

import java.util.Comparator;

public final class OrderAscComparator implements Comparator<model.AudioItem>
{
    @Override
    public final int compare(model.AudioItem emp1, model.AudioItem emp2)
    {
        return (int)(emp1.order - emp2.order);
    } 
}
