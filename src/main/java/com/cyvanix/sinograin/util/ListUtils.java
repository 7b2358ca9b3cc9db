package com.cyvanix.sinograin.util;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List list) {
        return !isEmpty(list);
    }

    /**
     * -1 when the list is null or does not hold the item.
     */
    public static <T> int indexOf(List<T> list, T item) {
        return list == null ? -1 : list.indexOf(item);
    }

    /**
     * Applies the function to each item in order; a null list maps to an empty one.
     */
    public static <A, B> List<B> mapList(List<A> list, Function<A, B> function) {
        List<B> result = new ArrayList<>();
        if (list != null) {
            for (A item : list) {
                result.add(function.apply(item));
            }
        }
        return result;
    }
}
