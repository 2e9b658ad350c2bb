package timing;

import java.util.List;

/** Items that change over time, looked up by index or by time. */
public interface ValueSource {
    int getNextIndex(long time);

    long getTimeAt(int index);

    List getItemsAt(long time);

    int getCount();
}
