package helper;

import java.util.ArrayList;
import java.util.List;

/** Finds the layout helper of a position; [helpers] are the layout manager's helpers in order. */
public abstract class LayoutHelperFinder {
    public List<Object> helpers = new ArrayList<>();
}
